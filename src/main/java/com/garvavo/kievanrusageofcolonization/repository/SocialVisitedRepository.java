/*
 * Maps the SOCIAL_VISITED row of visited and invited flags to a SocialVisited model and back;
 * createInsertStatement binds the flags into a compiled insert, save runs it and stores the row
 * id, and fromCursor reads each flag back as a boolean.
 */
package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garvavo.kievanrusageofcolonization.models.SocialVisited;

/**
 * The single row of SOCIAL_VISITED.
 */
public class SocialVisitedRepository extends DatabaseRepositoryImpl {

    public SocialVisitedRepository() {
        super("SOCIAL_VISITED");
    }

    /**
     * The seven values follow the column list one for one, so a new flag needs its column, its
     * placeholder and its getter added at the same position; Instagram has a visited flag but no
     * invited one.
     */
    public SQLiteStatement createInsertStatement(SocialVisited socialVisited) {
        return compile("INSERT INTO SOCIAL_VISITED (FACEBOOK_VISITED, VKONTAKTE_VISITED, INSTAGRAM_VISITED, "
                + "TWITTER_VISITED, FACEBOOK_INVITED, VKONTAKTE_INVITED, TWITTER_INVITED) VALUES (?, ?, "
                + "?, ?, ?, ?, ?)",
                socialVisited.getFacebookVisited(), socialVisited.getVkontakteVisited(),
                socialVisited.getInstagramVisited(), socialVisited.getTwitterVisited(),
                socialVisited.getFacebookInvited(), socialVisited.getVkontakteInvited(),
                socialVisited.getTwitterInvited());
    }

    /**
     * Inserts the row at once and gives the model its row id.
     */
    public void save(SocialVisited socialVisited) {
        socialVisited.setId(insert(createInsertStatement(socialVisited)));
    }

    /**
     * Returns SocialVisited rather than Object, so callers get the model type without a cast.
     */
    @Override
    protected SocialVisited fromCursor(Cursor c) {
        SocialVisited socialVisited = new SocialVisited();
        socialVisited.setId(getInt(c, "ID"));
        socialVisited.setFacebookVisited(getBoolean(c, "FACEBOOK_VISITED"));
        socialVisited.setVkontakteVisited(getBoolean(c, "VKONTAKTE_VISITED"));
        socialVisited.setInstagramVisited(getBoolean(c, "INSTAGRAM_VISITED"));
        socialVisited.setTwitterVisited(getBoolean(c, "TWITTER_VISITED"));
        socialVisited.setFacebookInvited(getBoolean(c, "FACEBOOK_INVITED"));
        socialVisited.setVkontakteInvited(getBoolean(c, "VKONTAKTE_INVITED"));
        socialVisited.setTwitterInvited(getBoolean(c, "TWITTER_INVITED"));
        return socialVisited;
    }
}
