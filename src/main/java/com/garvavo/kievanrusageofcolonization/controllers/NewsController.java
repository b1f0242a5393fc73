package com.garvavo.kievanrusageofcolonization.controllers;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;
import com.garvavo.kievanrusageofcolonization.repository.DatabaseHelper;
import com.garvavo.kievanrusageofcolonization.repository.NewsRepository;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The news of the game, newest first. The newest one is the top message of the news line, which is
 * kept in the single row of NEWS with the locale it was written in; this controller is the Savable
 * that updates that row. A game without the row gets one. A new day changes nothing here.
 */
public class NewsController implements GameControllerObserver, Savable {

    /**
     * One piece of news: its text and the number its sender gives its kind of news.
     */
    public static class News {
        private final String message;
        private final int type;

        public News(String message, int type) {
            this.message = message;
            this.type = type;
        }

        public String getMessage() {
            return message;
        }

        public int getType() {
            return type;
        }
    }

    private static NewsController ourInstance;

    private final List<News> newsList = new ArrayList<>();
    private String topMessage;
    private String locale;

    @SuppressWarnings("unchecked")
    private NewsController() {
        NewsRepository repository = new NewsRepository();
        List<String[]> rows = (List<String[]>) repository.listAll();
        if (rows.isEmpty()) {
            topMessage = "";
            locale = GameEngineController.getString(R.string.curent_locale);
            DatabaseHelper.save(repository.createInsertStatement(topMessage, locale));
            // The row is written at once, so that the updates of the news find it.
            GameEngineController.executeUpdateToDB();
        } else {
            topMessage = rows.get(0)[0];
            locale = rows.get(0)[1];
        }
    }

    public static NewsController getInstance() {
        if (ourInstance == null) {
            ourInstance = new NewsController();
        }
        return ourInstance;
    }

    /**
     * Puts the news first and makes it the top message, written in the current locale.
     */
    public void addNews(String message, int type) {
        newsList.add(0, new News(message, type));
        topMessage = message;
        locale = GameEngineController.getString(R.string.curent_locale);
        GameEngineController.addUpdateToDB(this);
    }

    public List<News> getNewsList() {
        return newsList;
    }

    @Override
    public void dayChangedEvent(Date currentDate) {
        // Nothing changes with the day.
    }

    /**
     * NEWS holds one row, so the update has no WHERE clause.
     */
    @JsonIgnore
    @Override
    public String getUpdateString() {
        return "UPDATE NEWS SET TOP_MESSAGE = ?, LOCALE = ?";
    }

    @JsonIgnore
    @Override
    public Object[] getUpdateArgs() {
        return new Object[]{topMessage, locale};
    }

    /**
     * The next getInstance reads the row again and starts with no news in the list.
     */
    public void reset() {
        ourInstance = null;
    }
}
