/*
 * Submit callback carrying a chosen position and its string value.
 */
package com.norlemex.planter.listener;

public interface PikerSubmitListener {
    void onSubmit(int position, String value);
}
