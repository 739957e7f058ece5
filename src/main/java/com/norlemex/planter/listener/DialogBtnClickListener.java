/*
 * Dialog button callback: confirm passes a string value, cancel passes nothing.
 */
package com.norlemex.planter.listener;

public interface DialogBtnClickListener {
    void onConfirm(String value);

    void onCancel();
}
