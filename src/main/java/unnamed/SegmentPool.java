package unnamed;

/**
 * Pool of reusable segments, kept as a singly-linked list.
 */
final class SegmentPool {//发现其实就是缓存池

    /** The maximum number of bytes to pool. */
    static final long MAX_SIZE = 64 * 1024; // 64 KiB.

    /** Singly-linked list of segments. */
    static Segment head;

    /** Total bytes in this pool. */
    static long byteCount;//当前缓存池中的数量[单位是字节b]

    private SegmentPool() {
    }

    /**
     * Pops the head under the class lock; only when the pool is empty is a new Segment built,
     * outside the lock.
     */
    static Segment take() {
        synchronized (SegmentPool.class) {
            //拿链表的头部数据,
            if (head != null) {
                //从头部记录拿出数据作为最新的拷贝数据，进行赋值
                Segment result = head;
                head = result.next;
                result.next = null;
                // Each pooled segment counts as 8192 bytes, so MAX_SIZE holds at most eight.
                byteCount -= 8192L;
                return result;
            }
        }
        //如果头部数据为空，则直接构建一个数据块
        return new Segment(); // Pool is empty.
    }

    //segment需要回收到缓存池中的数据了
    static void recycle(Segment segment) {

        //Segment中不能有下一个结点或者prev结点
        if (segment.next != null || segment.prev != null) throw new IllegalArgumentException();
        //如果可分享的，则不能被清理
        if (segment.shared) return; // This segment cannot be recycled.

        //操作全局静态数据的时候，需要进行同步
        synchronized (SegmentPool.class) {
            //限制64K的数量
            if (byteCount + 8192L > MAX_SIZE) return; // Pool is full.
            //总数量递增8K
            byteCount += 8192L;

            //把segment放进去，实际就是放到了头部
            segment.next = head;
            // Resetting pos and limit makes a reused segment read as empty to its next taker.
            segment.pos = segment.limit = 0;

            head = segment;
        }
    }
}
