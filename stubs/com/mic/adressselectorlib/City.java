package com.mic.adressselectorlib;

// Stand-in for the address selector library's City: one province, city or district (id kept as text).
public class City implements CityInterface {
    private String id;
    private String name;
    private int parent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    @Override
    public String getCityName() {
        return name;
    }
}
