package com.learning.learnnodejs;

/**
 * One row of a tutorial list: its title, whether it has been read, and its index in the
 * string-array it came from.
 */
public class BeanBasicTutorial {
    private String title;
    private boolean readed;
    private int position;

    public BeanBasicTutorial(String title, boolean readed, int position) {
        this.title = title;
        this.readed = readed;
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public boolean isReaded() {
        return readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }

    public int getPosition() {
        return position;
    }
}
