package com.peldevia.common.base;

public class SwipeConfig{

    private boolean enabled = false;
    private static SwipeConfig instance;
    private String noMoreText;
    private int errorLayoutId;
    private int loadingImageRes;
    private int emptyLayoutId;

    private SwipeConfig(){

    }

    /**
     * Created on first call and shared afterwards; starts disabled, with no layouts or image set and
     * no no-more text.
     */
    public static SwipeConfig getInstance(){
        if(instance == null){
            instance = new SwipeConfig();
        }
        return instance;
    }

    public int getErrorLayoutId(){
        return errorLayoutId;
    }

    public void setErrorLayoutId(int errorLayoutId){
        this.errorLayoutId = errorLayoutId;
    }

    public String getNoMoreText(){
        return noMoreText;
    }

    public void setNoMoreText(String noMoreText){
        this.noMoreText = noMoreText;
    }

    public boolean isEnabled(){
        return enabled;
    }

    public int getEmptyLayoutId(){
        return emptyLayoutId;
    }

    /**
     * Only this setter and setEmptyLayoutId return this for chaining; the others return void.
     */
    public SwipeConfig setEnabled(boolean enabled){
        this.enabled = enabled;
        return this;
    }

    public SwipeConfig setEmptyLayoutId(int emptyLayoutId){
        this.emptyLayoutId = emptyLayoutId;
        return this;
    }

    public int getLoadingImageRes(){
        return loadingImageRes;
    }

    public void setLoadingImageRes(int loadingImageRes){
        this.loadingImageRes = loadingImageRes;
    }

}
