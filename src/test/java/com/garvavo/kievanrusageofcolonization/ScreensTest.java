/*
 * Drives the game's screens through Robolectric the way a player would. Each test calls startMain,
 * raises events by clicking views or calling onEvent, then checks three things: the dialog views
 * (looked up in the fragment manager under the EventType's name), the PlayerCountry singleton and
 * the database rows. The private helpers all read the activity field, so a test must call
 * startMain before using them. Every helper that clicks or looks up a dialog first idles the main
 * looper, so posted work and fragment transactions have run before anything is asserted.
 */
package com.garvavo.kievanrusageofcolonization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvavo.kievanrusageofcolonization.activities.AuthorsActivity;
import com.garvavo.kievanrusageofcolonization.activities.BaseActivity;
import com.garvavo.kievanrusageofcolonization.activities.MainActivity;
import com.garvavo.kievanrusageofcolonization.activities.MapActivity;
import com.garvavo.kievanrusageofcolonization.controllers.CalendarController;
import com.garvavo.kievanrusageofcolonization.dialogs.BuildConstructionDialog;
import com.garvavo.kievanrusageofcolonization.dialogs.DraftInfoDialog;
import com.garvavo.kievanrusageofcolonization.enums.ArmyUnitType;
import com.garvavo.kievanrusageofcolonization.enums.BanditType;
import com.garvavo.kievanrusageofcolonization.enums.BigResearchType;
import com.garvavo.kievanrusageofcolonization.enums.DomesticBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.EventType;
import com.garvavo.kievanrusageofcolonization.enums.FossilBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.OtherResourceType;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.repository.DatabaseHelper;
import com.garvavo.kievanrusageofcolonization.utils.BundleUtil;
import com.garvavo.kievanrusageofcolonization.utils.StorageListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.time.Duration;

/**
 * The production lists, building, destroying, dismissing, unit info, authors and bandit buttons,
 * run from the main screen as a player does.
 */
public class ScreensTest extends GameTest {

    /**
     * Set by each test from startMain; row, event, dialog, message and assertMap all read it.
     */
    private MainActivity activity;

    /**
     * Each row shows the count, queue and end date, stock and availability; its buttons raise
     * their events. On the start command's screen each shown button lies within its list.
     */
    @Test
    @Config(qualifiers = "w411dp-h731dp-xhdpi")
    public void productionListsShowBuildingsAndRaiseEvents() {
        // The int[][] table is not a com.garvavo type, so dropSingletons in the base class never
        // resets it. Copper is zeroed only while startMain builds the game, and the finally block
        // puts 10 back even if startup throws, so later tests see the table unchanged.
        int[] mines = CountryConstants.fossilBuildings[0];
        mines[FossilBuildingType.COPPER_MINE.ordinal()] = 0;
        try {
            activity = startMain();
        } finally {
            mines[FossilBuildingType.COPPER_MINE.ordinal()] = 10;
        }
        // The trailing space in "10 " is the empty queued part; after a build it reads "+2".
        View iron = row(R.id.productionFossilContainer, 0);
        assertEquals("Iron mine: 10 ", text(iron, R.id.factoryCount));
        assertEquals("Iron: 10,000", text(iron, R.id.currentResourceCount));
        // With nothing queued, the end date keeps its space but is hidden, and the instant-build
        // button takes no space at all.
        assertEquals(View.INVISIBLE, iron.findViewById(R.id.buildTime).getVisibility());
        assertEquals(View.GONE, iron.findViewById(R.id.itemUnavailable).getVisibility());
        assertEquals(View.GONE, iron.findViewById(R.id.buildInstantButton).getVisibility());
        View salt = row(R.id.productionDomesticContainer, 0);
        assertEquals("Saltworks: 13 ", text(salt, R.id.factoryCount));
        assertEquals("Salt: 0", text(salt, R.id.currentResourceCount));

        View copper = row(R.id.productionFossilContainer, 1);
        assertEquals(View.VISIBLE, copper.findViewById(R.id.itemUnavailable).getVisibility());
        // On a row marked unavailable, build opens the unavailable-resource message instead of the
        // build dialog.
        click(copper, R.id.buildButton);
        assertNull(dialog(EventType.BUILD_CONSTRUCTION));
        assertEquals("Copper is not found in your lands, so it cannot be produced.",
                message(EventType.UNAVAILABLE_RESOURCE));

        // Fetched again after the dialogs, so the view is the one now bound at position 0.
        iron = row(R.id.productionFossilContainer, 0);
        click(iron, R.id.buildButton);
        View view = dialog(EventType.BUILD_CONSTRUCTION);
        ((TextView) view.findViewById(R.id.quantity)).setText("2");
        click(view, R.id.buildButton);
        iron = row(R.id.productionFossilContainer, 0);
        assertEquals("Iron mine: 10 +2", text(iron, R.id.factoryCount));
        // 60 days from 1 January 1600, a leap year.
        assertEquals("01.03.1600", text(iron, R.id.buildTime));
        assertEquals(View.VISIBLE, iron.findViewById(R.id.buildInstantButton).getVisibility());
        // Run at the configured 411dp-wide screen: each button's visible rectangle must be its
        // full width, so the list does not clip it.
        for (int id : new int[]{R.id.buildButton, R.id.buildDestroy, R.id.buildInstantButton,
                R.id.buildCancelButton, R.id.itemInfo}) {
            View button = iron.findViewById(id);
            Rect shown = new Rect();
            assertTrue(button.getGlobalVisibleRect(shown) && shown.width() == button.getWidth());
        }
        // The stock text must end before the info button starts, so the two never overlap.
        assertTrue(iron.findViewById(R.id.currentResourceCount).getRight() <= iron.findViewById(R.id.itemInfo).getLeft());

        click(iron, R.id.itemIcon);
        // Each button opens its own dialog; instant build and cancel are closed again through
        // close, which also checks they are gone.
        assertEquals("Iron mine: 1 a day from each building.", message(EventType.EVENT_PRODUCTION_INFO));
        click(iron, R.id.buildInstantButton);
        close(EventType.INSTANT_BUILD);
        click(iron, R.id.buildCancelButton);
        close(EventType.CANCEL_BUILD);
        click(salt, R.id.buildButton);
        assertNotNull(dialog(EventType.BUILD_CONSTRUCTION));
        // Destroy asks for the quantity through the same dialog as dismissing an army.
        click(salt, R.id.buildDestroy);
        assertNotNull(dialog(EventType.DISMISS_ARMY));

        // A row bound again to a type that has no building is hidden, not left with its old type.
        PlayerCountry player = PlayerCountry.getInstance();
        // The holder at position 0 is rebound to the data at position 1. Row 184 shows position 1
        // is copper in the fossil list; both of the removed types now have no building.
        player.getDomesticBuildings().remove(player.getDomesticBuildingByType(DomesticBuildingType.CLOTHES));
        player.getFossilBuildings().remove(player.getFossilBuildingByType(FossilBuildingType.COPPER_MINE));
        for (int container : new int[]{R.id.productionDomesticContainer, R.id.productionFossilContainer}) {
            RecyclerView list = activity.findViewById(container).findViewById(R.id.productionList);
            RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
            list.getAdapter().bindViewHolder(first, 1);
            assertEquals(View.GONE, first.itemView.getVisibility());
        }
    }

    /**
     * The quantity gives costs, days and output; build pays and queues; days build one by one.
     */
    @Test
    public void buildConstructionQueuesBuildingsThatDaysComplete() {
        activity = startMain();
        click(row(R.id.productionFossilContainer, 0), R.id.buildButton);
        View view = dialog(EventType.BUILD_CONSTRUCTION);
        ((TextView) view.findViewById(R.id.quantity)).setText("2");
        // Lets the cost list lay out its rows before getChildAt reads them.
        idle();
        assertEquals("2", text(view.findViewById(R.id.layoutProduction), R.id.stringCount));
        assertEquals("60", text(view.findViewById(R.id.layoutTime), R.id.stringCount));
        RecyclerView costs = view.findViewById(R.id.resourceRecView);
        // Costs for 2 buildings: 3,000 stone, 1,200 wood and 40 gold, that is 1500, 600 and 20
        // each.
        assertEquals("3,000", text(costs.getChildAt(0), R.id.resourceCount));
        assertEquals("1,200", text(costs.getChildAt(1), R.id.resourceCount));
        assertEquals("40", text(costs.getChildAt(2), R.id.resourceCount));

        click(view, R.id.buildButton);
        assertNull(dialog(EventType.BUILD_CONSTRUCTION));
        PlayerCountry player = PlayerCountry.getInstance();
        // Stock starts at 10000 (the iron row shows 10,000), so paying gives 10000 − 3000 = 7000
        // stone and 10000 − 40 = 9960 gold.
        assertStock(7000, FossilBuildingType.QUARRY);
        assertStock(9960, OtherResourceType.GOLD);

        // Starts the game clock. The 60 days for 2 buildings are spread one per 30 days: after 29
        // days the count is still 10, and on day 30 the first mine is done while one stays queued.
        activity.findViewById(R.id.playButton).performClick();
        passDays(29);
        assertEquals(10, player.getFossilBuildingByType(FossilBuildingType.IRON_MINE).getAmount());
        passDays(1);
        assertEquals(11, player.getFossilBuildingByType(FossilBuildingType.IRON_MINE).getAmount());
        // The finished mine is also written to the player's COUNTRY_BUILDING row.
        assertEquals("11", db("SELECT AMOUNT FROM COUNTRY_BUILDING WHERE TYPE = 'IRON_MINE' AND COUNTRY_ID = ?"));
        assertEquals("Iron mine: 11 +1", text(row(R.id.productionFossilContainer, 0), R.id.factoryCount));
    }

    /**
     * Instant build, too few gems, quantity 0, and a fossil the country cannot mine.
     */
    @Test
    public void buildConstructionBranches() {
        activity = startMain();
        // Research that ends before a dialog has its views leaves it alone.
        new BuildConstructionDialog().bigResearchUpdated(BigResearchType.ECONOMY_ONE_FOCUS_PRODUCT);
        idle();
        PlayerCountry player = PlayerCountry.getInstance();
        player.setGems(1000);
        event(EventType.BUILD_CONSTRUCTION, DomesticBuildingType.SALT.name());
        View view = dialog(EventType.BUILD_CONSTRUCTION);
        ((TextView) view.findViewById(R.id.quantity)).setText("2");
        // The dialog's own gem price for 2 saltworks is read back, so the test does not hard-code
        // it.
        long gems = Long.parseLong(text(view, R.id.instantGems));
        click(view, R.id.buildInstantLayout);
        // 13 saltworks + 2 built at once = 15, and exactly the shown price is taken from the 1000
        // gems.
        assertEquals(15, player.getDomesticBuildingByType(DomesticBuildingType.SALT).getAmount());
        assertEquals(1000 - gems, player.getGems());
        assertNull(dialog(EventType.BUILD_CONSTRUCTION));
        assertEquals("Saltworks: 15 ", text(row(R.id.productionDomesticContainer, 0), R.id.factoryCount));

        // With no gems the instant build shows a message and changes nothing. The build dialog
        // stays open, so it is closed explicitly.
        player.setGems(0);
        event(EventType.BUILD_CONSTRUCTION, DomesticBuildingType.SALT.name());
        click(dialog(EventType.BUILD_CONSTRUCTION), R.id.buildInstantLayout);
        assertEquals("You do not have enough gems.", message(EventType.EVENT_INFO));
        assertEquals(15, player.getDomesticBuildingByType(DomesticBuildingType.SALT).getAmount());
        close(EventType.BUILD_CONSTRUCTION);

        event(EventType.BUILD_CONSTRUCTION, FossilBuildingType.SAWMILL.name());
        view = dialog(EventType.BUILD_CONSTRUCTION);
        ((TextView) view.findViewById(R.id.quantity)).setText("0");
        click(view, R.id.buildButton);
        assertNull(dialog(EventType.BUILD_CONSTRUCTION));
        assertEquals("Sawmill: 10 ", text(row(R.id.productionFossilContainer, 4), R.id.factoryCount));

        // Here the table is indexed by the player's id. Zeroing copper after start makes the build
        // button give way to the unavailable-resource dialog.
        int[] mines = CountryConstants.fossilBuildings[player.getId()];
        mines[FossilBuildingType.COPPER_MINE.ordinal()] = 0;
        try {
            event(EventType.BUILD_CONSTRUCTION, FossilBuildingType.COPPER_MINE.name());
            click(dialog(EventType.BUILD_CONSTRUCTION), R.id.buildButton);
            assertNull(dialog(EventType.BUILD_CONSTRUCTION));
            assertNotNull(dialog(EventType.UNAVAILABLE_RESOURCE));
        } finally {
            mines[FossilBuildingType.COPPER_MINE.ordinal()] = 10;
        }
    }

    /**
     * Destroy asks how many, then shows the 30% of the cost (gold aside) that yes gives back.
     */
    @Test
    public void destroyBuildingsReturnsPartOfTheCost() {
        activity = startMain();
        click(row(R.id.productionFossilContainer, 0), R.id.buildDestroy);
        View dismiss = dialog(EventType.DISMISS_ARMY);
        // The title carries the current count; yes stays off while the quantity is above it (11 >
        // 10) and comes on at 3.
        assertEquals("Iron mine(10)", text(dismiss, R.id.typeName));
        TextView quantity = dismiss.findViewById(R.id.quantity);
        quantity.setText("11");
        assertFalse(dismiss.findViewById(R.id.yesButton).isEnabled());
        quantity.setText("3");
        assertTrue(dismiss.findViewById(R.id.yesButton).isEnabled());
        click(dismiss, R.id.yesButton);

        View destroy = dialog(EventType.DESTROY_BUILD);
        RecyclerView rows = destroy.findViewById(R.id.resourceRecView);
        // Two rows, stone and wood: gold is not given back.
        assertEquals(2, rows.getAdapter().getItemCount());
        click(destroy, R.id.yesButton);
        PlayerCountry player = PlayerCountry.getInstance();
        assertEquals(7, player.getFossilBuildingByType(FossilBuildingType.IRON_MINE).getAmount());
        assertEquals("7", db("SELECT AMOUNT FROM COUNTRY_BUILDING WHERE TYPE = 'IRON_MINE' AND COUNTRY_ID = ?"));
        // 3 × 30% of 1500 stone and 600 wood.
        assertStock(11350, FossilBuildingType.QUARRY);
        assertStock(10540, FossilBuildingType.SAWMILL);
        assertStock(10000, OtherResourceType.GOLD);
        // Yes closes both the refund dialog and the quantity dialog.
        assertNull(dialog(EventType.DESTROY_BUILD));
        assertNull(dialog(EventType.DISMISS_ARMY));
        assertEquals("Iron mine: 7 ", text(row(R.id.productionFossilContainer, 0), R.id.factoryCount));

        // Asked to tear down more than there are, yes is off from the next day on.
        Bundle args = new BundleUtil().type(FossilBuildingType.IRON_MINE.name()).confirm(StorageListener.put(() -> { })).get();
        args.putInt("count", 8);
        activity.onEvent(EventType.DESTROY_BUILD, args);
        activity.findViewById(R.id.playButton).performClick();
        // One day has to pass before the check is made.
        passDays(1);
        destroy = dialog(EventType.DESTROY_BUILD);
        assertFalse(destroy.findViewById(R.id.yesButton).isEnabled());
        close(EventType.DESTROY_BUILD);

        // The food branch: more than the farms owned cannot be destroyed.
        click(row(R.id.productionDomesticContainer, 0), R.id.buildDestroy);
        dismiss = dialog(EventType.DISMISS_ARMY);
        ((TextView) dismiss.findViewById(R.id.quantity)).setText("14");
        assertFalse(dismiss.findViewById(R.id.yesButton).isEnabled());
        click(dismiss, R.id.maxQuantity);
        assertEquals("13", text(dismiss, R.id.quantity));
        assertTrue(dismiss.findViewById(R.id.yesButton).isEnabled());
    }

    /**
     * Dismissing asks once more; confirmed, the units and their upkeep go.
     */
    @Test
    public void dismissArmyRemovesTheUnitsOnceConfirmed() {
        activity = startMain();
        PlayerCountry player = PlayerCountry.getInstance();
        // Upkeep is taken before dismissing, so it can be shown to drop afterwards.
        BigDecimal upkeep = player.getMaintenanceGoldCost();
        event(EventType.DISMISS_ARMY, ArmyUnitType.ARCHER.name());
        View dismiss = dialog(EventType.DISMISS_ARMY);
        assertEquals("Archers(100)", text(dismiss, R.id.typeName));
        ((TextView) dismiss.findViewById(R.id.quantity)).setText("40");
        click(dismiss, R.id.yesButton);

        assertEquals("Dismiss 40 Archers?", message(EventType.REAL_DISMISS_ARMY));
        // The first yes only asks again; the 100 archers stay until the second dialog is
        // confirmed.
        assertEquals(new BigDecimal(100), player.getArmyByTypeWithoutInv(ArmyUnitType.ARCHER));
        click(dialog(EventType.REAL_DISMISS_ARMY), R.id.yesButton);
        assertEquals(new BigDecimal(60), player.getArmyByTypeWithoutInv(ArmyUnitType.ARCHER));
        // 100 − 40 = 60, both in memory and in the player's ARMY_UNIT_COUNTRY row.
        assertEquals("60", db("SELECT AMOUNT FROM ARMY_UNIT_COUNTRY WHERE TYPE = 'ARCHER' AND COUNTRY_ID = ?"));
        assertTrue(player.getMaintenanceGoldCost().compareTo(upkeep) < 0);
        assertNull(dialog(EventType.REAL_DISMISS_ARMY));
        assertNull(dialog(EventType.DISMISS_ARMY));
    }

    /**
     * Shown directly through the fragment manager; idle creates its view. Only the start and the
     * upkeep label are checked, not the numbers.
     */
    @Test
    public void draftInfoDialogDescribesTheUnit() {
        activity = startMain();
        DraftInfoDialog info = new DraftInfoDialog();
        info.setArguments(new BundleUtil().type(ArmyUnitType.HORSEMAN.name()).get());
        info.show(activity.getSupportFragmentManager(), "draftInfo");
        idle();
        String text = text(info.getView(), R.id.infoMessage);
        assertTrue(text, text.startsWith("Horsemen\nStrength: "));
        assertTrue(text, text.contains("Upkeep: "));
    }

    /**
     * The authors screen is built on its own. getNextStartedActivity consumes each intent, so
     * every pass of the loop checks only its own click.
     */
    @Test
    public void authorsLinkAndLogoOpenTheSite() {
        activity = startMain();
        AuthorsActivity authors = Robolectric.buildActivity(AuthorsActivity.class).setup().get();
        for (int id : new int[]{R.id.linkText, R.id.logo}) {
            authors.findViewById(id).performClick();
            Intent intent = shadowOf(authors).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("https://developer.example", intent.getDataString());
        }
    }

    /**
     * The pirates and robbers buttons open the map on their bandits; the notification on its
     * own, unless clicks are disabled.
     */
    @Test
    public void banditButtonsAndNotificationOpenTheMap() {
        // Each bandit button starts the map with its own bandit type.
        activity = startMain();
        activity.findViewById(R.id.piratesButton).performClick();
        assertMap(BanditType.PIRATES_NEAR);
        activity.findViewById(R.id.robbersButton).performClick();
        assertMap(BanditType.ROBBERS);

        View notification = activity.findViewById(R.id.notificationView);
        activity.showNotification(BanditType.ROBBERS);
        assertEquals(View.VISIBLE, notification.getVisibility());
        // The flag is static and shared by all screens, so the finally block resets it even if the
        // click throws. With it set, the click neither starts the map nor hides the notification.
        BaseActivity.disabledClick = true;
        try {
            notification.performClick();
        } finally {
            BaseActivity.disabledClick = false;
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.VISIBLE, notification.getVisibility());
        // The click listener ignores a second click within half a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        notification.performClick();
        assertMap(BanditType.ROBBERS);
        assertEquals(View.GONE, notification.getVisibility());
    }

    /**
     * Consumes the next started intent and checks that it targets MapActivity with the given
     * banditsType extra.
     */
    private void assertMap(BanditType type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getSerializableExtra("banditsType"));
    }

    /**
     * After scrolling, 100ms of looper time lets the list lay out. Without it the holder for a
     * position off screen is not yet bound, and findViewHolderForAdapterPosition returns null.
     */
    private View row(int container, int position) {
        RecyclerView list = activity.findViewById(container).findViewById(R.id.productionList);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Raises an event with only a type name, as a button click would, then idles so any dialog is
     * shown.
     */
    private void event(EventType type, String name) {
        activity.onEvent(type, new BundleUtil().type(name).get());
        idle();
    }

    /**
     * Idles after the click so the handler's posted work and fragment transactions are done.
     */
    private static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        idle();
    }

    /**
     * Dialogs are added under their EventType's name. Null means it was never shown or has been
     * dismissed; idling first settles pending shows and dismissals.
     */
    private View dialog(EventType type) {
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(type.name());
        return dialog == null ? null : dialog.getView();
    }

    /**
     * Uses the dialog's own close button, then checks that it is gone.
     */
    private void close(EventType type) {
        click(dialog(type), R.id.closeDialog);
        assertNull(dialog(type));
    }

    private String message(EventType type) {
        return text(dialog(type), R.id.infoMessage);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * compareTo ignores scale, so 10000 equals 10000.00 read back from a FLOAT column.
     */
    private static void assertStock(long expected, Enum<?> type) {
        assertEquals(0, BigDecimal.valueOf(expected).compareTo(PlayerCountry.getInstance().getResourcesByType(type)));
    }

    /**
     * Runs the clock until the screen shows the date `days` on (in Robolectric a day takes a
     * little over a second, as its clock moves while a day is worked out).
     */
    private void passDays(int days) {
        // The target text comes from the calendar's own format, days ahead of today. Polling in
        // 100ms steps is capped at 20 steps a day, so passDays(29) waits at most 580 steps. The
        // loop stops as soon as the shown date matches, and it never fails by itself; the
        // assertions after it do.
        String date = CalendarController.getInstance().getFormatTime(days);
        TextView shown = activity.findViewById(R.id.dateText);
        for (int i = 0; i < days * 20 && !date.contentEquals(shown.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static String db(String sql) {
        // The player's id is bound as the only ? parameter. The first column of the first row is
        // returned, and try-with-resources closes the cursor.
        try (Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase()
                .rawQuery(sql, new String[]{String.valueOf(PlayerCountry.getInstance().getId())})) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }
}
