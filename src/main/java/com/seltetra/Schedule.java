package com.seltetra;

/**
 * One row of the daily schedule: when a programme is on and its title.
 */
public class Schedule {
    private String timing;
    private String title;

    public Schedule(String timing, String title) {
        this.timing = timing;
        this.title = title;
    }

    public String getTiming() {
        return timing;
    }

    public String getTitle() {
        return title;
    }
}
