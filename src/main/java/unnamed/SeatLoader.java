package unnamed;

import java.util.List;

/**
 * 加载座位表的接口类。
 */

public interface SeatLoader {

    /**
     * 获取座位表
     */
    void loadSeats(int hallId, int showtimeId, SeatListCallback callback);

    /**
     * 座位表数据加载接口
     */
    interface SeatListCallback {

        /**
         * 加载成功的回调
         */
        void onSeatsLoaded(List<Named> seats);

        /**
         * 加载失败的回调
         */
        void onLoadFailed();
    }
}
