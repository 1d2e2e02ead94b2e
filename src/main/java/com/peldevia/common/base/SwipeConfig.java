package com.peldevia.common.base;

public class SwipeConfig{

    private boolean enabled = false;
    private static SwipeConfig instance;
    private String tag;
    private int pageCount;
    private int offset;
    private int edgeSize;

    private SwipeConfig(){

    }

    /**
     * Created on first call and shared afterwards; starts disabled, with zero counts and sizes and
     * a null tag.
     */
    public static SwipeConfig getInstance(){
        if(instance == null){
            instance = new SwipeConfig();
        }
        return instance;
    }

    public int getPageCount(){
        return pageCount;
    }

    public void setPageCount(int pageCount){
        this.pageCount = pageCount;
    }

    public String getTag(){
        return tag;
    }

    public void setTag(String tag){
        this.tag = tag;
    }

    public boolean isEnabled(){
        return enabled;
    }

    public int getEdgeSize(){
        return edgeSize;
    }

    /**
     * Only this setter and setEdgeSize return this for chaining; the others return void.
     */
    public SwipeConfig setEnabled(boolean enabled){
        this.enabled = enabled;
        return this;
    }

    public SwipeConfig setEdgeSize(int edgeSize){
        this.edgeSize = edgeSize;
        return this;
    }

    public int getOffset(){
        return offset;
    }

    public void setOffset(int offset){
        this.offset = offset;
    }

}
