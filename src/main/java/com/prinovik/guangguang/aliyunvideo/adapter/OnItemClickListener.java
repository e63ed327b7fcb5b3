/*
 * Callback that receives the adapter position of a tapped row.
 */
package com.prinovik.guangguang.aliyunvideo.adapter;

public  interface  OnItemClickListener
{
    void onItemClick(int position);
}
