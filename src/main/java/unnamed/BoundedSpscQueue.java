/*
 * Fixed-capacity queue for one producer thread and one consumer thread, built on the inherited
 * atomic array. offer stores into the slot for the producer index, then advances that index; poll
 * reads the slot for the consumer index, treats null as empty, clears it and advances its own
 * index. A null slot is the hand-off signal between the threads, which is why null elements are
 * refused.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * <code>BoundedSpscQueue</code>是一个针对<i>单生产者/单消费者</i>方式优化的有界队列的实现。
 * 生产者和消费者各自使用一个原子索引。
 */
public final class BoundedSpscQueue<E> extends AtomicReferenceArrayQueue<E> {
    /**
     * 预览步长的上限，可由系统属性配置。
     */
    private static final Integer maxLookAheadStep = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    /**
     * 存放生产者索引的"最大允许窗口"。
     */
    long producerLookAhead;
    /**
     * 生产者索引。
     */
    final AtomicLong producerIndex = new AtomicLong();

    /**
     * 消费者索引。
     */
    final AtomicLong consumerIndex = new AtomicLong();

    /**
     * 生产者每次向前预览的步长。
     */
    final int lookAheadStep;

    /**
     * 创建一个指定容量的{@code BoundedSpscQueue}。
     *
     * @param capacity 队列容量
     */
    public BoundedSpscQueue(int capacity) {
        super(capacity);
        // The step is a quarter of the requested capacity, capped by the property: capacity 16
        // gives 4, capacity 100000 gives 4096, and capacities below 4 give 0.
        lookAheadStep = Math.min(capacity / 4, maxLookAheadStep);
    }

    /**
     * 入队
     *
     * {@inheritDoc}
     */
    @Override
    public boolean offer(E e) {
        if (e == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        AtomicReferenceArray<E> _elementBuffer = elementBuffer;
        final int _mask = mask;
        final long _producerIndex = producerIndex.get();
        int offset = calcElementOffset(_producerIndex, _mask);
        // 检测生产者索引是否超越预览窗口。
        if (_producerIndex >= producerLookAhead) {
            // Only past the cached window does the producer read ahead; because the consumer
            // clears slots strictly in index order, an empty slot at index plus step means every
            // slot up to it is free too.
            int _lookAheadStep = lookAheadStep;
            // 检测预览位置的槽位是否为空
            if (elementAt(_elementBuffer, calcElementOffset(_lookAheadStep + _producerIndex, _mask)) == null) {// null check on [index + lookAhead]
                // Example: step 4, index 0 and slot 4 empty give a window of 4, so offers at
                // indices 1 to 3 skip this block; with step 0 the window equals the index and
                // every offer rechecks.
                producerLookAhead = _lookAheadStep + _producerIndex;
            } else {
                // 检查缓冲区是否满了，如果满则失败。
                if (elementAt(_elementBuffer, offset) != null) { // 空值检查[index]
                    // An occupied look-ahead slot alone does not fail the offer; only an occupied
                    // slot at the producer's own offset means the buffer is full.
                    return false;
                }
            }
        }
        // 写数据到缓存
        setElementLazy(_elementBuffer, offset, e);
        // 更新索引
        setProducerIndex(_producerIndex + 1);
        return true;
    }

    /**
     * 出队
     *
     * {@inheritDoc}
     */
    @Override
    public E poll() {
        // 获取当前索引号
        long _consumerIndex = consumerIndex.get();
        // 取索引
        int offset = maskIndex(_consumerIndex);
        AtomicReferenceArray<E> _elementBuffer = elementBuffer;
        // 获取消费数据
        E e = elementAt(_elementBuffer, offset);
        // A null slot means the producer has not filled it yet, so the queue is empty from the
        // consumer's view.
        if (e == null) {
            return null;
        }
        // 清空该槽位。惰性写入，因为只有消费者线程负责取出数组中的元素。
        setElementLazy(_elementBuffer, offset, null); // StoreStore
        // 位置+1。惰性写入，因为只有消费者线程更新消费者索引。
        setConsumerIndex(_consumerIndex + 1);
        return e;
    }


    /**
     * 窥探队首数据
     *
     * {@inheritDoc}
     */
    @Override
    public E peek() {
        return getAt(maskIndex(consumerIndex.get()));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int size() {
        // 反复读取，直到读取生产者索引前后的消费者索引一致，以得到一致的差值。
        long after = getConsumerIndex();
        long size;
        while (true) {
            final long before = after;
            final long currentProducerIndex = getProducerIndex();
            after = getConsumerIndex();
            if (before == after) {
                // Producer index minus consumer index is the element count, since each offer or
                // poll raises its own index by exactly one.
                size = ((int) (currentProducerIndex - after));
                break;
            }
        }
        return (int) size;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isEmpty() {
        // 生产者索引与消费者索引相等时队列为空。
        return getProducerIndex() == getConsumerIndex();
    }

    private void setProducerIndex(long newValue) {
        producerIndex.lazySet(newValue);
    }

    private void setConsumerIndex(long newValue) {
        consumerIndex.lazySet(newValue);
    }

    private long getConsumerIndex() {
        return consumerIndex.get();
    }

    private long getProducerIndex() {
        return producerIndex.get();
    }
}
