package com.cysalin.timemachine.bean;

/**
 * A sort as listed in the slide menu, with its event count.
 */
public class ItemSlidMenuSort {

    private int id;
    private String name;
    /**
     * Number of events in the sort.
     */
    private int count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
