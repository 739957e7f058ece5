/*
 * Callback interface with one method, create, which receives a SwipeMenu.
 */
package com.norlemex.planter.view.swipelistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
