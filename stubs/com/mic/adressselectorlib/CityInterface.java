package com.mic.adressselectorlib;

// Stand-in for the address selector library's CityInterface: a choice shown in an AddressSelector.
public interface CityInterface {
    String getCityName();
}
