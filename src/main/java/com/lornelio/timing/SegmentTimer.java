/*
 * Measures time as laps: start opens a segment, pause folds its duration into the lap and overall
 * totals, and recordSegment stores a formatted line and begins the next lap. Each segment counts
 * at most maxSegmentDuration, and update pauses the timer when that cap is hit. getTotals calls
 * update first, so its pair includes the running segment.
 */
package com.lornelio.timing;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// 基于时间的分段计时器 实现了一个时间段记录功能

public class SegmentTimer {

    private long segmentStart;       // 当前段落开始时间
    private long segmentDuration;    // 当前段落持续时间
    private long sessionTotal;       // 当前会话总时间
    private long accumulated;        // 累计总时间
    private long segmentCount;       // 段落计数
    public long maxSegmentDuration = 30 * 60 * 1000; // 30分钟最大段落时长

    public boolean running;          // 是否正在计时
    private SimpleDateFormat dateFormat = new SimpleDateFormat("");
    private List<String> records;    // 存储所有记录的列表

    // 初始化计时器
    public SegmentTimer() {
        reset();
    }

    // 开始/继续计时
    public void start() {
        running = true;
        // Previous totals are kept, so starting after a pause resumes the same lap.
        segmentStart = new Date().getTime();
    }

    // 暂停计时
    public void pause() {
        if (!isRunning())
            return;
        running = false;
        accumulated += measureElapsed();
        sessionTotal += segmentDuration;
        segmentDuration = 0;
    }

    // 如果计时器已停止，重置所有数据
    public void resetIfStopped() {
        if (!isRunning())
            reset();
    }

    // 添加段落标记
    public void recordSegment() {
        if (isRunning()) {
            long elapsed = measureElapsed();
            long currentSession = sessionTotal + elapsed;
            long currentTotal = accumulated + elapsed;

            // 记录当前段落数据
            records.add("#" + segmentCount + "    "
                    + formatTime(currentSession) + "    "
                    + formatTime(currentTotal));

            // 更新计数器
            segmentCount++;
            // The lap total restarts at this mark, while accumulated keeps counting the whole run.
            sessionTotal = 0;
            accumulated += segmentDuration;
            segmentDuration = 0;
            segmentStart = new Date().getTime();
        }
    }

    // 计算当前经过时间（不超过最大段落时长）
    private long measureElapsed() {
        // Caps the wall-clock difference: 45 minutes elapsed with the 30-minute cap yields
        // 1,800,000 ms, which is stored in segmentDuration for pause and recordSegment to use.
        segmentDuration = Math.min(new Date().getTime()-segmentStart, maxSegmentDuration);
        return segmentDuration;
    }

    // 获取总时间
    public Pair2<Long,Long> getTotals() {
        update();// 确保时间是最新的
        // This is zero after a pause, so the pair then holds only the stored totals.
        long current = segmentDuration;
        return new Pair2<>(sessionTotal + current, accumulated + current);
    }

    // 更新计时器状态（处理自动段落中断）
    public void update() {
        // measureElapsed never exceeds the cap, so this is true exactly when the segment has
        // reached it.
        if (isRunning() && (measureElapsed() >= maxSegmentDuration)) {
            segmentDuration = maxSegmentDuration;
            pause();
        }
    }

    public boolean isRunning() {
        return running;
    }

    // 重置所有计时数据
    public void reset() {
        running = false;
        segmentDuration = 0;
        segmentStart = 0;
        accumulated = 0;
        sessionTotal = 0;
        segmentCount = 0;
        if (records == null) {
            records = new ArrayList<>();
        } else {
            records.clear();
        }
    }

    // 格式化时间
    public String formatTime(long time) {
        return dateFormat.format(new Date(time));
    }

}
