/*
 * Scores how well a target bitmap's outline matches a source bitmap's outline. An outline is every
 * pixel whose four ARGB channels each lie within 29 of one of the caller's reference colors.
 * compareBitmaps shrinks both images to a fifth of their width and height and stores the reference
 * colors in the static referenceColors table. forEachMatchingPixel then scans each image: the
 * target's matches become a point list and the source's a 0/1 mask. Each target point counts as
 * hit, near (a source pixel within 5 px, found by a breadth-first search over an 11x11 window) or
 * away, and these counts give the score.
 */
package com.valratec.android.common.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

/**
 * 图片相似度
 */
public class ImageSimilarity {
    /**
     * Callback that forEachMatchingPixel calls once per matching pixel, in row-major order. pos
     * equals y * width + x in the copied pixel array; countMatchingPixels uses only the
     * coordinates.
     */
    private interface PixelVisitor {
        void onPixel(Bitmap bitmap, int pos, int x, int y, int red, int green, int blue);
    }

    /**
     * Counts are measured on the shrunken images and then multiplied by 5, while similarityDegree
     * is kept as computed. Target points outside the source mask fall into none of hit, near or
     * away, so the three can sum to less than targetPixelCount.
     */
    public static class SimilarityResult {
        /**
         * 源轮廓像素数量
         */
        public int srcPixelCount;
        /**
         * 目标轮廓像素数量
         */
        public int targetPixelCount;
        /**
         * 命中点
         */
        public int hitCount;
        /**
         * 邻近点（接近源轮廓但不是源轮廓像素）
         */
        public int nearCount;
        /**
         * Target outline points inside the source bounds with no source outline pixel within 5 px
         * in either axis.
         */
        public int awayCount;// 远离点
        /**
         * 相似度
         */
        public float similarityDegree = 0f;

        public SimilarityResult(int srcPixelCount,
                                int targetPixelCount,
                                int hitCount,
                                int nearCount,
                                int awayCount,
                                float similarityDegree) {
            this.srcPixelCount = srcPixelCount;
            this.targetPixelCount = targetPixelCount;
            this.hitCount = hitCount;
            this.nearCount = nearCount;
            this.awayCount = awayCount;
            this.similarityDegree = similarityDegree;
        }

        /**
         * Tab-separated single-line dump; %s formats the float with Float.toString, so the default
         * locale does not change its digits.
         */
        @NonNull
        @Override
        public String toString() {
            return String.format(Locale.getDefault(),
                    "similarityDegree: %s\t" +
                            "srcPixelCount: %s\t" +
                            "targetPixelCount: %s\t" +
                            "hitCount: %s\t" +
                            "nearCount: %s\t" +
                            "awayCount: %s",
                    similarityDegree,
                    srcPixelCount,
                    targetPixelCount,
                    hitCount,
                    nearCount,
                    awayCount
            );
        }
    }

    /**
     * 获取相似度
     *
     * @param srcBitmap    原始图片
     * @param targetBitmap 比较图片
     * @param nearLimit    轮廓参照颜色
     */
    public static SimilarityResult compareBitmaps(Bitmap srcBitmap, Bitmap targetBitmap, int... nearLimit) {
        // 缩小比例
        float zoomScale = 0.2f;
        // 缩小图片。（面积为原来的4%左右）
        srcBitmap = scaleBitmap(srcBitmap, (int) (srcBitmap.getWidth() * zoomScale), (int) (srcBitmap.getHeight() * zoomScale));
        // The int casts truncate, so a 103 px wide image becomes 20 px (103 * 0.2 = 20.6). Both
        // bitmaps are replaced by these scaled copies, and all later counts and coordinates refer
        // to the copies.
        targetBitmap = scaleBitmap(targetBitmap, (int) (targetBitmap.getWidth() * zoomScale), (int) (targetBitmap.getHeight() * zoomScale));
        /*
        相似度计算
        非线性相似度，由于要考虑到一个误差范围，误差范围由 邻近点 提供支持，且误差越大，得分越少，由命中点 + （邻近点/2）占源轮廓的比例共同组成；
        除此之外，目标像素总数超过源轮廓时，按超出的比例扣减。
         */
        buildColorTable(nearLimit);// 构建参照颜色表
        // The reference table must be built before the two scans because isCloseColor reads it for
        // every pixel; it is static and is replaced on each call.
        List<Point> targetOutlinePointList = new ArrayList<>();// 目标轮廓点集
        // 获取目标图中轮廓颜色相似的点的坐标
        int targetOutlineCount = countMatchingPixels(
                targetBitmap,
                0,//不设置偏移
                0,
                targetOutlinePointList,// 带入该集合，获取坐标
                null
        );

        // Sized rows = scaled source height and columns = scaled source width, indexed [y][x].
        // countMatchingPixels sets 1 at each matching source pixel and leaves the rest 0.
        int[][] srcOutlineMask = new int[srcBitmap.getHeight()][srcBitmap.getWidth()];// 用于模拟的源轮廓 掩码
        int srcOutlinePixelCount = countMatchingPixels(
                srcBitmap,
                0,//不设置偏移
                0,
                null,// 不需要点集合
                srcOutlineMask// 源图中轮廓颜色相似的点 映射为 源轮廓 掩码（设为1，其余设0）
        );

        int hitCount = 0;// 命中
        int nearCount = 0;// 邻近
        int awayCount = 0;// 远离
        // Order matters here. A point on the mask is a hit and is never tested for nearness, so
        // only misses pay for the window search.
        for (Point targetOutlinePoint : targetOutlinePointList) {
            // The target can be larger than the source, so its points are checked against the
            // source mask's bounds. Skipped points still count in targetOutlineCount but in none
            // of the three classes.
            if (isOutOfBounds(targetOutlinePoint.x, targetOutlinePoint.y, srcOutlineMask.length, srcOutlineMask[0].length)) {
                // 跳出映射的边界
                continue;
            }
            if (srcOutlineMask[targetOutlinePoint.y][targetOutlinePoint.x] == 1) {
                // 存在于 源轮廓
                hitCount++;// 命中
            } else if (hasNearPixel(5, srcOutlineMask, targetOutlinePoint)) {
                // 邻近于 源轮廓
                nearCount++;
            } else {
                // 远离于 源轮廓
                awayCount++;
            }
        }

        // With s source and t target outline pixels, the first term is t/s when t <= s and 2 - t/s
        // when t > s, so too few and too many target pixels both lower it. The penalty subtracted
        // is 1 - (hit + near/2)/s. Example: s = 100, t = 120, hit = 70, near = 20 gives 0.8 - 0.2
        // = 0.6; t = 80, hit = 60, near = 10 gives 0.8 - 0.35 = 0.45.
        float similarityDegree = ((targetOutlineCount / (srcOutlinePixelCount * 1f)) > 1f ?
                // 总像素数量超过源轮廓，存在误差
                (1 - Math.abs(1 - (targetOutlineCount / (srcOutlinePixelCount * 1f)))) :
                (targetOutlineCount / (srcOutlinePixelCount * 1f))
        ) - // 相似度除去误差
                (1 - ((hitCount / (srcOutlinePixelCount * 1f)) + ((nearCount / (srcOutlinePixelCount * 1f)) / 2)));// 减去 非线性误差值
        // Negative scores clamp to 0. When no source pixel matches, s is 0 and the float divisions
        // yield NaN or infinity, so the result is NaN, which this comparison leaves in place.
        similarityDegree = (similarityDegree < 0f) ? 0f : similarityDegree;

        //放大数据
        return new SimilarityResult(
                (int) (srcOutlinePixelCount / zoomScale),
                (int) (targetOutlineCount / zoomScale),
                (int) (hitCount / zoomScale),
                (int) (nearCount / zoomScale),
                (int) (awayCount / zoomScale),
                similarityDegree
        );
    }

    /**
     * 获取与轮廓颜色相近的像素点个数，以及坐标
     *
     * @param bitmap 图片
     * @param x      点集合获取时的x位移
     * @param y      点集合获取时的y位移
     * @param points 点集合
     * @param mask   掩码
     */
    private static int countMatchingPixels(Bitmap bitmap, int x, int y, List<Point> points, int[][] mask) {
        // The count lives in a one-element array because the anonymous visitor can only capture
        // effectively final locals. If the bitmap is null or recycled the scan visits nothing and
        // 0 is returned.
        int[] count = new int[]{0};
        forEachMatchingPixel(bitmap, new PixelVisitor() {
            @Override
            public void onPixel(Bitmap pixelBitmap, int pos, int pixelX, int pixelY, int red, int green, int blue) {
                // The mask must be at least as large as the bitmap, since it is indexed with the
                // bitmap's own coordinates.
                if (mask != null)
                    mask[pixelY][pixelX] = 1;// 掩码 +关系：对应y行，对应的x列
                // Points are shifted by x and y; both callers pass 0, so the points keep the
                // scaled image's coordinates.
                if (points != null)
                    points.add(new Point(x + pixelX, y + pixelY));
                count[0]++;
            }
        });
        return count[0];
    }

    /**
     * 遍历（使用颜色最大最小偏差 用于 查询 每一个轮廓颜色相似的点）
     *
     * @param bitmap  图
     * @param visitor 查找到颜色相似点的处理
     */
    private static void forEachMatchingPixel(Bitmap bitmap, PixelVisitor visitor) {
        // 不可用
        if (!isBitmapUsable(bitmap) || visitor == null)
            return;
        // 查找设定轮廓颜色最大最小极差值相近的点，进行记录处理
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // With stride equal to width, rows are packed one after another, so index advances with x
        // and y and always equals y * width + x.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);// 将像素数据复制到一维数组中
        int index = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int color = pixels[index];
                int a = Color.alpha(color);//取出透明度
                int r = Color.red(color);//取出红色（R）值
                int g = Color.green(color);//取出绿色（G）值
                int b = Color.blue(color);//取出蓝色（B）值
                // Alpha takes part in the match, so a pixel with the right RGB but an alpha more
                // than 29 away from the reference is not an outline pixel.
                if (isCloseColor(a, r, g, b))// 判断颜色最大最小误差
                    visitor.onPixel(bitmap, index, x, y, r, g, b);
                index++;
            }
        }
    }

    /**
     * 缩放图片
     */
    public static Bitmap scaleBitmap(Bitmap srcBitmap, int dstWidth, int dstHeight) {
        // 如果位图为空或者位图不可用，则直接返回原位图
        if (srcBitmap == null || srcBitmap.isRecycled())
            return srcBitmap;
        // 获取原始图像宽高
        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();
        // 创建一个Matrix对象，用于缩放
        Matrix matrix = new Matrix();
        // 计算缩放比例
        float scaleWidth = ((float) dstWidth) / srcWidth;
        // Width and height scale independently, so the aspect ratio is kept only if the requested
        // sizes keep it. Filtering blends neighbouring pixels, so the copy can hold colors absent
        // from the original.
        float scaleHeight = ((float) dstHeight) / srcHeight;
        // 设置缩放比例
        matrix.postScale(scaleWidth, scaleHeight);
        // 缩放位图，获取新的位图
        return Bitmap.createBitmap(srcBitmap, 0, 0, srcWidth, srcHeight, matrix, true);
    }

    private static boolean isBitmapUsable(Bitmap srcBitmap) {
        // 位图不为空且未被回收
        return srcBitmap != null && !srcBitmap.isRecycled();
    }

    /**
     * Rows of [alpha, red, green, blue], one per reference color; static, so every scan uses the
     * table built by the latest compareBitmaps call.
     */
    private static int[][] referenceColors;// 参照颜色

    /**
     * A pixel matches when, for at least one reference color, all four channels differ by less
     * than 30. Example: reference (255, 0, 0, 0) matches pixel (255, 20, 10, 5) but not (255, 30,
     * 0, 0). With no reference colors the loop never runs and nothing matches.
     */
    private static boolean isCloseColor(int a, int r, int g, int b) {
        for (int[] referenceColor : referenceColors) {
            if (Math.abs(referenceColor[0] - a) < 30 &&
                    Math.abs(referenceColor[1] - r) < 30 &&
                    Math.abs(referenceColor[2] - g) < 30 &&
                    Math.abs(referenceColor[3] - b) < 30)
                return true;
        }
        return false;
    }

    /**
     * Unpacks each packed ARGB int into one row; row order only decides which reference is tested
     * first, not whether a pixel matches.
     */
    private static void buildColorTable(int[] colorArr) {
        referenceColors = new int[colorArr.length][4];
        for (int index = 0; index < colorArr.length; index++) {
            int p = colorArr[index];
            int a = Color.alpha(p);//取出透明度
            int r = Color.red(p);//取出红色（R）值
            int g = Color.green(p);//取出绿色（G）值
            int b = Color.blue(p);//取出蓝色（B）值
            referenceColors[index][0] = a;
            referenceColors[index][1] = r;
            referenceColors[index][2] = g;
            referenceColors[index][3] = b;
        }
    }

    /**
     * 判断是否存在邻近点
     *
     * @param range            范围 3x3 --> 1
     * @param srcOutlineBitmap 源轮廓掩码（轮廓点为1）
     * @param point            参照点
     * @return {@code true} 是
     */
    private static boolean hasNearPixel(int range, int[][] srcOutlineBitmap, Point point) {
        // 预处理
        int[][] closePoints = new int[range * 2 + 1][range * 2 + 1];
        // 使用发散求取小范围点
        int width = srcOutlineBitmap[0].length;
        int height = srcOutlineBitmap.length;
        // Breadth-first search over a (2 * range + 1) square window centred on point, with
        // closePoints marking queued window cells so each is visited once. range 5 gives an 11 x
        // 11 window, i.e. up to 5 px away in x and in y. The centre itself is never tested; the
        // caller reaches this only after the centre missed.
        Queue<Point> queue = new ArrayDeque<>();
        queue.offer(new Point(range, range));
        closePoints[range][range] = 1;// 初始化队列
        while (!queue.isEmpty()) {
            Point p = queue.poll();
            List<Point> nearPoints = getNeighbors(closePoints, p);
            // 遍历范围掩码中新加入的点
            for (int i = 0; i < nearPoints.size(); i++) {
                // 实际位置=同比例映射位置+偏移
                Point nearPoint = nearPoints.get(i);
                // Both branches reduce to point.x + (nearPoint.x - range); with range 5, window
                // cell 3 around point.x 40 maps to 38.
                int x = nearPoint.x < range ? point.x - (range - nearPoint.x) : point.x + (nearPoint.x - range);
                int y = nearPoint.y < range ? point.y - (range - nearPoint.y) : point.y + (nearPoint.y - range);
                // Cells whose coordinates fall outside the mask are skipped and not queued, so the
                // search never leaves the image.
                if (isOutOfBounds(nearPoint.x, nearPoint.y, height, width) || isOutOfBounds(x, y, height, width))
                    continue;// 跳出范围掩码
                // Stops at the first source outline pixel found; with none nearby all 120
                // non-centre cells inside the image are checked.
                if (srcOutlineBitmap[y][x] == 1)
                    return true;// 源轮廓图中存在 已记录点（源轮廓点），直接返回
                queue.offer(nearPoint);// 探索后未发现，放到下一次探索
            }
        }
        return false;
    }

    /**
     * Returns the up to 8 unmarked neighbours of point inside the window, marking each as it is
     * added so the caller queues it only once. bitmap here is the window grid, and its length
     * bounds both axes because the window is square.
     */
    private static List<Point> getNeighbors(int[][] bitmap, Point point) {
        List<Point> neighbors = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            Point neighbor = neighborAt(point, i);
            // 忽略超越范围的和已经记录的，否则记录添加到集合
            if (neighbor.x > -1 && neighbor.x < bitmap.length &&
                    neighbor.y > -1 && neighbor.y < bitmap.length &&
                    bitmap[neighbor.y][neighbor.x] != 1
            ) {
                neighbors.add(neighbor);
                bitmap[neighbor.y][neighbor.x] = 1;
            }
        }
        return neighbors;
    }

    /**
     * Returns a moved copy and leaves point untouched. Indexes 0 to 3 are straight moves, 4 to 7
     * are diagonals, and any other index gives an unmoved copy.
     */
    private static Point neighborAt(Point point, int num) {
        Point neighbor = new Point(point.x, point.y);
        switch (num) {
            case 0:
                neighbor.x--;
                break;// 左
            case 1:
                neighbor.y--;
                break;// 上
            case 2:
                neighbor.y++;
                break;// 下
            case 3:
                neighbor.x++;
                break;// 右
            case 4:
                neighbor.x--;
                neighbor.y--;
                break;// 左上
            case 5:
                neighbor.x--;
                neighbor.y++;
                break;// 左下
            case 6:
                neighbor.x++;
                neighbor.y--;
                break;// 右上
            case 7:
                neighbor.x++;
                neighbor.y++;
                break;// 右下
        }
        return neighbor;
    }

    /**
     * Valid cells are x in 0..width-1 and y in 0..height-1. Height comes before width here, so
     * callers pass the row count (mask.length) and then the column count (mask[0].length).
     */
    private static boolean isOutOfBounds(int x, int y, int height, int width) {
        return x < 0 || y < 0 || x > width - 1 || y > height - 1;
    }
}
