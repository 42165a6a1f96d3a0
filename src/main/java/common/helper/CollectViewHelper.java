package common.helper;

/**
 * 收藏列表的辅助类（列表适配）。
 */
public class CollectViewHelper {
}
