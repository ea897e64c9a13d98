package com.syteria.album.local.business;

import com.syteria.util.image.ImageInfo;
import com.syteria.widget.util.DateUtil;

import cooperation.qzone.model.GpsInfo4LocalImage;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 图片聚类
 */
public class TimeLocationClustering {


	/** The log tag for this class. */
	private static final String LOG_TAG = "TimeLocaltionClustering";

	private static final double EARTH_RADIUS_METERS = 6367000;

	private static final double DEG_TO_RAD = Math.PI / 180.0;

	/**
	 * 两张照片时间差(毫秒)小于此值时一定分到同一组。
	 */
	private long minTimeGapMillis = DEFAULT_TIME_GAP_SECONDS * 1000;

	/**
	 * 两张照片时间差(毫秒)达到此值时分为不同的分组。
	 */
	private long maxTimeGapMillis = DEFAULT_MAX_TIME_GAP_SECONDS * 1000;

	/**
	 * 两张照片距离超过此值(米)时分为不同的分组
	 */
	private int maxDistanceMeters = DEFAULT_MAX_DISTANCE_METERS;

	/**
	 * 在经过分组后, 照片数量不超过此值的分组将合并到相邻的分组中。
	 */
	private int smallClusterSize = DEFAULT_SMALL_CLUSTER_SIZE;

	/**
	 * 15分钟
	 */
	public static final int DEFAULT_TIME_GAP_SECONDS = 15 * 60;

	/**
	 * 1.5小时
	 */
	public static final int DEFAULT_MAX_TIME_GAP_SECONDS = 90 * 60;

	/**
	 * 距离超过10km分组
	 */
	public static final int DEFAULT_MAX_DISTANCE_METERS = 10000;

	/**
	 * 不超过2张照片的分组进行合并
	 */
	public static final int DEFAULT_SMALL_CLUSTER_SIZE = 2;

	/**
	 * 每组最多50张照片
	 */
	private static final int MAX_IMAGES_PER_CLUSTER = 50;

	/**
	 * @param minTimeGap the time difference in seconds below which photos always stay in the same
     * cluster.
	 * @param maxTimeGap the maximum time difference between photos for them to be in the same
     * cluster in seconds.
	 * @param maxDistance the maximum distance between photos before they become part of a different
     * cluster.
	 * @param smallClusterSize the cluster size up to which a cluster gets merged
     * with a neighbouring cluster.
	 */
	public TimeLocationClustering(int minTimeGap, int maxTimeGap, int maxDistance, int smallClusterSize) {
		// Seconds are converted to milliseconds in int arithmetic before widening, so values above
		// about 2147483 seconds overflow.
		this.minTimeGapMillis = minTimeGap * 1000;
		this.maxTimeGapMillis = maxTimeGap * 1000;
		this.maxDistanceMeters = maxDistance;
		this.smallClusterSize = smallClusterSize;
	}

	// 待聚类的图片集合
	private ArrayList images;
	private Cluster current;

	private ArrayList clusters;

	/**
	 * Order matters: images are grouped in list order, small groups are merged, oversized groups
	 * are split last so no group keeps more than 50 images, then neighbours are flagged. Input is
	 * expected to be sorted by takenTime. A null list returns early and leaves the earlier
	 * clusters untouched.
	 */
	public void clusterImages(ArrayList items) {
		if (items == null) {
			return;
		}
		images = items;

		current = new Cluster();

		if (clusters == null) {

			clusters = new ArrayList();
		} else {
			clusters.clear();
		}

		final int size = items.size();
		for (int i = 0; i < size; i++) {
			addToClusters((ImageInfo) items.get(i));
		}

		// 小分组合并
		mergeSmallClusters();
		// 对小分组进行相邻组合并
		mergeSmallNeighbors();
		// 大于50张的拆分
		splitLargeClusters();

		// Runs after splitting, so child groups from one large group can be flagged as merged with
		// each other.
		markMergedClusters();


	}

	public ArrayList getImages() {
		return images;
	}

	/**
	 * Returns the number of image clusters that have formed.
	 */
	public int getClusterCount() {
		// Throws if clusterImages has never been called with a non-null list.
		return clusters.size();
	}



	/**
	 * 图片聚类
	 */
	private void addToClusters(ImageInfo image) {
		if (null == image) {
			return;
		}
		boolean controlled = false;
		// The first image starts the first cluster; later images are compared only with the last
		// image of the current cluster.
		if (current.getImageCount() == 0) {
			current.addImage(image);
			clusters.add(current);
		} else {

			// 条件判断
			ImageInfo prev = current.getLastImage();

			// 时间差
			// MUST be within minTimeGapMillis

			long difference = timeDifference(prev, image);
			// Under the minimum gap an image always joins; between the minimum and maximum gap it
			// joins only if it is not more than maxDistanceMeters away.
			controlled = difference < minTimeGapMillis;
			if (difference >= minTimeGapMillis) {
				// MUST be within maxTimeGapMillis AND maxDistanceMeters

				controlled = difference < maxTimeGapMillis && !isFarApart(image, prev, maxDistanceMeters);
			}

			if (!controlled) {
				current = new Cluster();
				clusters.add(current);
			}

			current.addImage(image);
		}
	}

	private void splitLargeClusters() {
		// 拆分大的分组
		Cluster largeCluster = null;
		for (int i = 0; i < clusters.size(); i++) {
			largeCluster = (Cluster) clusters.get(i);
			// 对于超过50张的分组
			// 需要对分组进行拆分
			// 将整组照片均分为若干组, 余下的照片归入最后一组
			final int imageNum = largeCluster.getImageCount();
			if (imageNum > MAX_IMAGES_PER_CLUSTER) {
				// For example, 120 images give 3 groups of 40, and 101 images give 3 groups of 34,
				// 34 and 33, because the last group takes the remainder.
				final int childClusterNum = chunkCount(imageNum);
				// 每组为n张
				final int imageNumInClusterAfterSpilt = (imageNum + childClusterNum - 1) / childClusterNum;

				final ArrayList childClustersAfterSpilt = new ArrayList(childClusterNum);

				// 在存在的大组中
				// 拆分为n个小组
				Cluster childCluster = null;
				for (int j = 0; j < childClusterNum; j++) {
					childCluster = new Cluster();

					// 平均拆分之后
					// 所剩余的分组
					if (j == (childClusterNum - 1)) {
						for (int k = j * imageNumInClusterAfterSpilt; k < imageNum; k++) {
							childCluster.addImage((ImageInfo) largeCluster.getImages().get(k));
						}
					} else {
						// 每组分入imageNumInClusterAfterSpilt
						for (int k = j * imageNumInClusterAfterSpilt; k < imageNum && k < (j + 1)
								* imageNumInClusterAfterSpilt; k++) {
							childCluster.addImage((ImageInfo) largeCluster.getImages().get(k));
						}
					}
					childClustersAfterSpilt.add(childCluster);

				}
				// 将原始的大分组移除
				clusters.remove(i);
				clusters.addAll(i, childClustersAfterSpilt);
				// Skips past the inserted children, so the loop continues after the last of them
				// instead of revisiting them.
				i = i + childClusterNum - 1;
			}
		}

	}

	/**
	 *
	 * @return 分组数量
	 */
	private int chunkCount(int number) {
		int chunkNum = number / (MAX_IMAGES_PER_CLUSTER);

		// Rounds up: 100 gives 2 and 101 gives 3.
		chunkNum = (number % MAX_IMAGES_PER_CLUSTER) > 0 ? chunkNum + 1 : chunkNum;

		return chunkNum;
	}

	/**
	 * 比较每一组的图片，不超过阀值则合并
	 */
	private void mergeSmallClusters() {
		Cluster prev = null;
		Iterator iter = clusters.iterator();
		while (iter.hasNext()) {
			Cluster c = (Cluster) iter.next();
			// Only runs of consecutive small groups are merged. A larger group resets prev, so a
			// small group never merges backward into a large one here.
			if (c.getImageCount() <= smallClusterSize) {
				if (prev != null) {
					// 时间相邻
					boolean needMerge = DateUtil.isSameDay(((ImageInfo) prev.getImages().get(0)).lastModified,
							((ImageInfo) c.getImages().get(0)).lastModified);
					if (needMerge) {
						// 合并
						prev.getImages().addAll(c.getImages());
						iter.remove();
						// The merged group becomes prev, so a chain of small groups on the same
						// day collapses into one group, even after it grows past smallClusterSize.
						c = prev;
					}
				}
			} else {
				c = null;
			}
			prev = c;
		}
	}

	/**
	 * 对不超过阀值的小分组进行相邻组合并
	 *
	 * 此处进行了拍照时间的判断
	 */
	private void mergeSmallNeighbors() {
		// Needs at least one neighbour to merge with.
		if (clusters.size() < 2) {
			return;
		}

		Cluster cluster = null;
		Cluster previous = null;
		Cluster successor = null;

		// 遍历所有的图片组
		for (int i = 0; i < clusters.size(); i++) {
			cluster = (Cluster) clusters.get(i);
			// 如果图片组不超过指定的值
			// 则在此分组的前后2个分组中
			// 寻找最近的一个分组
			if (cluster.getImageCount() <= smallClusterSize) {
				int previousIndex = i - 1;
				int successorIndex = i + 1;
				if (previousIndex >= 0) {
					// 前一个分组
					previous = (Cluster) clusters.get(previousIndex);
				} else {
					previous = null;
				}
				if (successorIndex <= clusters.size() - 1) {
					successor = (Cluster) clusters.get(successorIndex);
				} else {
					successor = null;
				}

				if (previous == null && successor != null) {
					// 是否同一天
					if (DateUtil.isSameDay(((ImageInfo) cluster.getImages().get(0)).lastModified,
							((ImageInfo) successor.getImages().get(0)).lastModified)) {

						cluster.getImages().addAll(successor.getImages());
						// The current index now holds the grown group, and it is not visited
						// again.
						clusters.remove(i+1);
					}
				}

				if (previous != null && successor == null) {
					// 是否同一天
					if (DateUtil.isSameDay(((ImageInfo) cluster.getImages().get(0)).lastModified,
							((ImageInfo) previous.getImages().get(0)).lastModified)) {

						previous.getImages().addAll(cluster.getImages());
						clusters.remove(i);
						// Steps back so the loop continues at the element that shifted into index
						// i.
						i--;
					}
				}
				// 此时前后都有分组
				if (previous != null && successor != null) {
					// 相差时间最短的分组
					long previousTimeSpan = Math.abs(cluster.getFirstImage().lastModified - previous.getLastImage().lastModified);
					long successorTimeSpan = Math.abs(cluster.getLastImage().lastModified - successor.getFirstImage().lastModified);
					// When the gaps are equal, the successor is chosen.
					if (previousTimeSpan < successorTimeSpan) {
						// 与前一个分组更相近
						// 是否同一天
						if (DateUtil.isSameDay(((ImageInfo) cluster.getImages().get(0)).lastModified,
								((ImageInfo) previous.getImages().get(0)).lastModified)) {

							// 合并当前分组
							previous.getImages().addAll(cluster.getImages());
							clusters.remove(i);
							i--;
						}

					} else {
						// 与后一个分组更加近
						if (DateUtil.isSameDay(((ImageInfo) cluster.getImages().get(0)).lastModified,
								((ImageInfo) successor.getImages().get(0)).lastModified)) {
							// 合并后一个分组到当前分组

							cluster.getImages().addAll(successor.getImages());
							clusters.remove(i+1);
						}

					}
				}

			}
		}

	}

	/**
	 * Flags runs of groups that each span under a day and whose first images fall within one day
	 * of the previous base group. The base stays fixed while a run matches, so every group is
	 * compared with the run's first group.
	 */
	public void markMergedClusters() {
		// 将满足条件的相邻分组标记为合并
		Cluster cluster = null;
		Cluster previous = null;

		// 遍历所有的图片组
		for (Object clusterslopp : clusters) {

			// 当前分组
			cluster = (Cluster) clusterslopp;

			if (hasTimeSpan(cluster)) {

				if (previous != null) {
					// 以第一张为基准
					ImageInfo previousGroupFirstImage = (ImageInfo) previous.getImages().get(0);
					ImageInfo currentGroupFirstImage = (ImageInfo) cluster.getImages().get(0);
					if (DateUtil.isWithinOneDay(previousGroupFirstImage.lastModified,
							currentGroupFirstImage.lastModified)) {
						// 需要合并
						previous.merged = true;
						cluster.merged = true;
					} else {
						previous = cluster;
					}
				} else {
					previous = cluster;
				}

			} else {
				// A group spanning more than one day breaks the chain.
				previous = null;
			}

		}
	}


	/**
	 * 判断是否有时间内容显示
	 */
	private boolean hasTimeSpan(Cluster cluster) {

		boolean result = true;
		if (cluster == null) {
			result = false;
		} else if (cluster.getImageCount() == 0) {
			result = false;
		} else if (cluster.getImageCount() == 1) {
			// 一张就没有时间范围
			result = true;
		} else {
			ArrayList images = cluster.getImages();
			ImageInfo lastImage = (ImageInfo) images.get(0);
			// The names are swapped: index 0 holds the earliest image in sorted input. The test
			// does not depend on order.
			ImageInfo firstImage = (ImageInfo) images.get(images.size() - 1);
			// 时间范围相差一天之内
			result = com.syteria.widget.util.DateUtil.isWithinOneDay(lastImage.lastModified, firstImage.lastModified);
		}

		return result;
	}

	public ArrayList getClusters() {
		return clusters;
	}

	/**
	 * @param one is there nearby the other one?
	 * @param maxDistance the maximum distance between photos before they become part of a different
	 * cluster.
	 */
	private static boolean isFarApart(ImageInfo one, ImageInfo other, int maxDistance) {
		GpsInfo4LocalImage coordinate1, coordinate2;

		coordinate1 = one.gpsInfo;
		coordinate2 = other.gpsInfo;
		// Missing GPS data, or a 0,0 coordinate, counts as near, so time alone decides the
		// grouping.
		if (coordinate1 == null || coordinate2 == null
				|| !isValidCoordinate(coordinate1.latitude, coordinate1.longitude)
				|| !isValidCoordinate(coordinate2.latitude, coordinate2.longitude)) {
			// Not far apart if coordinates not available.
			return false;
		}

		final double lat1 = Math.toRadians(coordinate1.latitude);
		final double lng1 = Math.toRadians(coordinate1.longitude);
		final double lat2 = Math.toRadians(coordinate2.latitude);
		final double lng2 = Math.toRadians(coordinate2.longitude);
		final double distanceMeters = distanceMeters(lat1, lng1, lat2, lng2);
		return distanceMeters > maxDistance;
	}

	private static long timeDifference(ImageInfo one, ImageInfo other) {
		return Math.abs(one.lastModified - other.lastModified);
	}

	public static boolean isValidCoordinate(double lat, double lon) {
		// Only the exact point 0,0 is rejected; coordinates that are out of range still pass.
		return lat != 0 || lon != 0;
	}

	/**
	 * @return distance in meters between 2 given coordinates
	 */
	public static double distanceMeters(final double lat1Rad, final double lon1Rad, final double lat2Rad,
			final double lon2Rad) {
		// use Haversine when further away than 1 degree
		if (Math.abs(lat1Rad - lat2Rad) > DEG_TO_RAD
				|| Math.abs(lon1Rad - lon2Rad) > DEG_TO_RAD) {
			return haversineMeters(lat1Rad, lon1Rad, lat2Rad, lon2Rad);
		} else {
			// use cartesian Pythagoras for small distances
			double y = lat1Rad - lat2Rad;
			double x = (lon1Rad - lon2Rad) * Math.cos((lat1Rad + lat2Rad) / 2);
			return EARTH_RADIUS_METERS * Math.sqrt(x * x + y * y);
		}
	}

	/**
	 * @return distance in meters between 2 given coordinates
	 */
	public static double haversineMeters(double lat1, double lon1, double lat2, double lon2) {
		// Haversine formula
		double sinlat = Math.sin(0.5 * (lat2 - lat1));
		double sinlon = Math.sin(0.5 * (lon2 - lon1));
		double a = Math.cos(lat1) * Math.cos(lat2) * sinlon * sinlon + sinlat * sinlat;
		// Clamping to 0 guards against a small negative value from rounding when a slightly
		// exceeds 1.
		double c = 2.0 * Math.atan2(Math.sqrt(a), Math.sqrt(Math.max(0.0, 1.0 - a)));
		return EARTH_RADIUS_METERS * c;
	}

}
