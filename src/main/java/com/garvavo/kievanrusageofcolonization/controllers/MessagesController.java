package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.messages.Message;
import com.garvavo.kievanrusageofcolonization.messages.MessageWithLosses;
import com.garvavo.kievanrusageofcolonization.messages.SpiesSucceedMessage;
import com.garvavo.kievanrusageofcolonization.messages.WarWinMessage;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;
import com.garvavo.kievanrusageofcolonization.repository.MessagesRepository;

import java.util.Date;
import java.util.List;

/**
 * The messages to the player (MESSAGES), and those of them that carry the details of a battle, a
 * spy report or a won war, each read with its MESSAGES row. A new day changes nothing here.
 */
public class MessagesController implements GameControllerObserver {

    private static MessagesController ourInstance;

    private final List<Message> simpleMessages;
    private final List<MessageWithLosses> messagesWithLosses;
    private final List<SpiesSucceedMessage> messagesSpiesSucceed;
    private final List<WarWinMessage> warWinMessages;

    @SuppressWarnings("unchecked")
    private MessagesController() {
        MessagesRepository repository = new MessagesRepository();
        simpleMessages = (List<Message>) repository.listAll();
        messagesWithLosses = repository.listMessagesWithLosses();
        messagesSpiesSucceed = repository.listMessagesSpiesSucceed();
        warWinMessages = repository.listWarWinMessages();
    }

    public static MessagesController getInstance() {
        if (ourInstance == null) {
            ourInstance = new MessagesController();
        }
        return ourInstance;
    }

    public List<Message> getSimpleMessages() {
        return simpleMessages;
    }

    public List<MessageWithLosses> getMessagesWithLosses() {
        return messagesWithLosses;
    }

    public List<SpiesSucceedMessage> getMessagesSpiesSucceed() {
        return messagesSpiesSucceed;
    }

    public List<WarWinMessage> getWarWinMessages() {
        return warWinMessages;
    }

    @Override
    public void dayChangedEvent(Date currentDate) {
        // Nothing changes with the day.
    }

    /**
     * The next getInstance reloads the messages from the database.
     */
    public void reset() {
        ourInstance = null;
    }
}
