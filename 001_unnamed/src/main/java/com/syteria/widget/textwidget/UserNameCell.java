/*
 * A text cell for user names that defaults to cell type 3 and no text, and always sets one fixed
 * color resource from the application context when built.
 */
package com.syteria.widget.textwidget;

import com.tencent.common.app.BaseApplicationImpl;

public class UserNameCell extends ColorTextCell {

	public UserNameCell() {
		this(3);
	}

	public UserNameCell(int cellType) {
		this(cellType, null);
	}

	public UserNameCell(int cellType, String text) {
		super(cellType, text);
		setupTextColor(cellType, text);
	}

	private void setupTextColor(int cellType, String text) {
		setTextColor(BaseApplicationImpl.getContext().getResources().getColor(2131362051));
	}

	private static final long serialVersionUID = 90745655000732280L;
}
