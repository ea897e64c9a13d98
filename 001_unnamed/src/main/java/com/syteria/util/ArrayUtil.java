package com.syteria.util;

import java.lang.reflect.Array;
import java.util.LinkedList;
import java.util.List;

/**
 * 工具类
 */
public class ArrayUtil {

	private ArrayUtil() {

	}

	/**
	 * 将null或长度为0的array判定为空,否则返回非空的原array
	 *
	 * @param args 数组
	 * @return null, 如果为null或长度为0, 其它情况返回原数组<br>
	 */
	/** The values as an array. */
	public static <T> T[] toArray(T... args) {
		return args;
	}

	public static <T> T[] emptyToNull(T... args) {
		return args == null || args.length == 0 ? null : args;
	}

	/**
	 * 判断给定的元素是否包含在给定的数组中
	 * 避开equals(null,null)抛{@link NullPointerException}的烦恼
	 *
	 * @param t 元素
	 * @param a 数组
	 * @return 包含, 返回true, 否则返回false,<br>
	 * 如果t为null或a为null或长度为0, 返回false
	 */
	public static <T> boolean contains(T t, T... a) {
		if (t == null || a == null || a.length <= 0) {
			return false;
		}
		for (T o : a) {
			if (t.equals(o)) {
				return true;
			}
		}
		return false;
	}

    /**
     * 移除数组index处的值,本方法判断了索引下标的边界值;
     * @return 不为null
     */
    public static <T> T[] removeAt(T[] args, int index) {
        // A null array throws NullPointerException here.
        int len = args.length;
        if (index < 0 || index >= len) {
            throw new IllegalArgumentException("索引出界");
        }
        List<T> list = new LinkedList<T>();
        for (int i = 0; i < len; i++) {
            if (i != index) {
                list.add(args[i]);
            }
        }
        // The list holds len-1 items, so toArray reuses args itself and writes null into its last
        // slot. This changes the caller's array.
        args = list.toArray(args);
        // Drops that trailing null slot. For example, {a,b,c,d} with index 1 gives {a,c,d}.
        return ArrayUtil.copyRange(args, 0, args.length - 1);
    }

    /**
     * 简单的替代{@link Arrays#copyOfRange(T[], int, int)}一个兼容包内实现
     * <p/>
     * 返回非null的数组
     *
     * @param args     源数组
     * @return 新的不为null的数组
     */
	@SuppressWarnings("unchecked")
	public static <T> T[] copyRange(T[] args, int m, int n) {
		int len = args.length;

		if (m > n){
			throw new IllegalArgumentException();
		}
			
		// m may equal len, which yields an array of only nulls.
		if (m < 0 || m > len){
			throw new ArrayIndexOutOfBoundsException();
		}

		int newLen = n - m;
		int copyLimit = Math.min(newLen, len - m);
		T[] res = (T[]) (Array.newInstance(args.getClass().getComponentType(), newLen));
		System.arraycopy(args, m, res, 0, copyLimit);
		return res;
	}
    
    
}
