/*
 * Callback that receives the TYPE_ code of a tapped menu entry.
 */
package cn.calrolix.book.dialog;

public interface ReadbookMenuDialogListener {
    void onClickMenu(int menuType);
}
