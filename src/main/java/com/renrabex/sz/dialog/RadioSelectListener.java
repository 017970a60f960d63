package com.renrabex.sz.dialog;

/**
 * 单选对话框选择监听器
 */
public interface RadioSelectListener {
	/**
	 * 获取选择项
	 * @param item
	 */
	void onSelected(String item);
}
