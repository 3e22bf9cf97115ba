package com.mic.adressselectorlib;

// Stand-in for the address selector library's OnItemClickListener: a choice was tapped on tab tabPosition.
public interface OnItemClickListener {
    void itemClick(AddressSelector selector, CityInterface city, int tabPosition, int cityPosition);
}
