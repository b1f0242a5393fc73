/*
 * Holds on/off flags for the game's social pages and saves all of them at once with one UPDATE.
 * The placeholders of that UPDATE follow the order of getUpdateArgs.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

/**
 * Whether the player has visited the game's social pages and invited friends there, the single row
 * of SOCIAL_VISITED.
 */
public class SocialVisited implements Savable {

    /**
     * Never written by the update, which changes every row of the table.
     */
    private int id;
    /**
     * Every flag starts false, so a new object reads as nothing visited or invited. Instagram has
     * a visited flag but no invited flag, so there are four visited flags and three invited flags.
     */
    private boolean facebookVisited;
    private boolean vkontakteVisited;
    private boolean instagramVisited;
    private boolean twitterVisited;
    private boolean facebookInvited;
    private boolean vkontakteInvited;
    private boolean twitterInvited;

    public SocialVisited() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean getFacebookVisited() {
        return facebookVisited;
    }

    public void setFacebookVisited(boolean facebookVisited) {
        this.facebookVisited = facebookVisited;
    }

    public boolean getVkontakteVisited() {
        return vkontakteVisited;
    }

    public void setVkontakteVisited(boolean vkontakteVisited) {
        this.vkontakteVisited = vkontakteVisited;
    }

    public boolean getInstagramVisited() {
        return instagramVisited;
    }

    public void setInstagramVisited(boolean instagramVisited) {
        this.instagramVisited = instagramVisited;
    }

    public boolean getTwitterVisited() {
        return twitterVisited;
    }

    public void setTwitterVisited(boolean twitterVisited) {
        this.twitterVisited = twitterVisited;
    }

    public boolean getFacebookInvited() {
        return facebookInvited;
    }

    public void setFacebookInvited(boolean facebookInvited) {
        this.facebookInvited = facebookInvited;
    }

    public boolean getVkontakteInvited() {
        return vkontakteInvited;
    }

    public void setVkontakteInvited(boolean vkontakteInvited) {
        this.vkontakteInvited = vkontakteInvited;
    }

    public boolean getTwitterInvited() {
        return twitterInvited;
    }

    public void setTwitterInvited(boolean twitterInvited) {
        this.twitterInvited = twitterInvited;
    }

    /**
     * SOCIAL_VISITED holds one row, so the update has no WHERE clause.
     */
    @JsonIgnore
    @Override
    public String getUpdateString() {
        // Holds seven placeholders: the four visited flags, then the three invited flags. Adding a
        // flag means changing this string and getUpdateArgs in the same order.
        return "UPDATE SOCIAL_VISITED SET FACEBOOK_VISITED = ?, VKONTAKTE_VISITED = ?, "
                + "INSTAGRAM_VISITED = ?, TWITTER_VISITED = ?, FACEBOOK_INVITED = ?, "
                + "VKONTAKTE_INVITED = ?, TWITTER_INVITED = ?";
    }

    @JsonIgnore
    @Override
    public Object[] getUpdateArgs() {
        // The flags are passed as Boolean objects, not turned into 1 or 0 as PlayerCountry does
        // with its flags.
        return new Object[]{facebookVisited, vkontakteVisited, instagramVisited, twitterVisited,
                facebookInvited, vkontakteInvited, twitterInvited};
    }
}
