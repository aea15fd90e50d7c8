/* Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (see com.chad.library.adapter.base.BaseQuickAdapter). */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
