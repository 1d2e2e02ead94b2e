/*
 * Observable score model holding a nullable final score, a list of star entries and two display
 * flags. finalScore comes from the final_score JSON key, while the other fields use their own
 * names. Each setter assigns and then notifies registered callbacks with the property's fixed id
 * through a lazily created, transient registry.
 */
package com.peldevia.gamebox.data.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameScore implements Observable {
    /**
     * Boxed Double, so it is null when absent and must be checked before unboxing or formatting.
     */
    @SerializedName("final_score")
    private Double finalScore;
    private List<Star> stars;
    /**
     * Plain booleans default to false until set or read from JSON.
     */
    private boolean hotPattern;
    private boolean showCommentTitle;
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();


    public Double getFinalScore() {
        return finalScore;
    }

    public void setFinalScore(Double finalScore) {
        this.finalScore = finalScore;
        notifyChange(35);
    }

    public List<Star> getStars() {
        return stars;
    }

    public void setStars(List<Star> stars) {
        // Replacing the list notifies; changing elements inside the same list does not.
        this.stars = stars;
        notifyChange(89);
    }

    public boolean isHotPattern() {
        return hotPattern;
    }

    public void setHotPattern(boolean hotPattern) {
        this.hotPattern = hotPattern;
        notifyChange(46);
    }

    // propertyId is the generated data binding id of the changed property
    private synchronized void notifyChange(int propertyId) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.notifyChange(this, propertyId);
    }

    @Override
    public synchronized void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }

    public boolean isShowCommentTitle() {
        return showCommentTitle;
    }

    public void setShowCommentTitle(boolean showCommentTitle) {
        this.showCommentTitle = showCommentTitle;
        notifyChange(81);
    }
}
