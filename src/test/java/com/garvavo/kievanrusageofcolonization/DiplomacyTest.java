/*
 * Drives the embassy, treaty and treaty break dialogs on a game started with startMain. Each
 * dialog gets its country id through show, its buttons are clicked, and the main looper is run
 * with idle before anything is checked. Results are read in two places: in memory, through
 * DiplomacyController's asset, PlayerCountry, the achievements and the news, and in the stored
 * rows found by storedAsset. Game days pass by tapping play and running the looper's clock with
 * passDays. A popup that follows a click is found by the EventType name its fragment is tagged
 * with.
 */
package com.garvavo.kievanrusageofcolonization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.garvavo.kievanrusageofcolonization.activities.MainActivity;
import com.garvavo.kievanrusageofcolonization.controllers.AchievementController;
import com.garvavo.kievanrusageofcolonization.controllers.CalendarController;
import com.garvavo.kievanrusageofcolonization.controllers.CountriesController;
import com.garvavo.kievanrusageofcolonization.controllers.DiplomacyController;
import com.garvavo.kievanrusageofcolonization.controllers.GameEngineController;
import com.garvavo.kievanrusageofcolonization.controllers.NewsController;
import com.garvavo.kievanrusageofcolonization.dialogs.DiplomacyEmbassyDialog;
import com.garvavo.kievanrusageofcolonization.dialogs.DiplomacyTreatyBreakDialog;
import com.garvavo.kievanrusageofcolonization.dialogs.DiplomacyTreatyDialog;
import com.garvavo.kievanrusageofcolonization.enums.BigResearchType;
import com.garvavo.kievanrusageofcolonization.enums.EventType;
import com.garvavo.kievanrusageofcolonization.enums.FossilBuildingType;
import com.garvavo.kievanrusageofcolonization.models.Country;
import com.garvavo.kievanrusageofcolonization.models.DiplomacyAssets;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.repository.DiplomacyRepository;
import com.garvavo.kievanrusageofcolonization.utils.BundleUtil;
import com.garvavo.kievanrusageofcolonization.utils.ResByName;

import org.junit.Test;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The embassy, peace treaty and treaty break dialogs, shown with their country as a
 * caller shows them, on the running game.
 */
public class DiplomacyTest extends GameTest {

    @Test
    public void embassyBuiltWithResourcesIsFinishedWhenItsDaysHavePassed() {
        MainActivity activity = startMain();
        int countryId = CountriesController.getInstance().getCountries().get(0).getId();
        PlayerCountry player = PlayerCountry.getInstance();
        // Each resource is topped up by 1000 so the build can be paid, and the balances are read
        // only after that. The cost can then be checked as a difference.
        player.addResourcesByType(FossilBuildingType.SAWMILL, new BigDecimal(1000));
        player.addResourcesByType(FossilBuildingType.QUARRY, new BigDecimal(1000));
        BigDecimal sawmill = player.getResourcesByType(FossilBuildingType.SAWMILL);
        BigDecimal quarry = player.getResourcesByType(FossilBuildingType.QUARRY);

        View dialog = show(activity, new DiplomacyEmbassyDialog(), countryId);
        dialog.findViewById(R.id.buildButton).performClick();
        idle();

        // The build took 100 sawmill and 300 quarry resources. compareTo is used instead of equals
        // so that BigDecimal scale does not matter: 900 and 900.0 compare as 0.
        assertEquals(0, sawmill.subtract(new BigDecimal(100)).compareTo(player.getResourcesByType(FossilBuildingType.SAWMILL)));
        assertEquals(0, quarry.subtract(new BigDecimal(300)).compareTo(player.getResourcesByType(FossilBuildingType.QUARRY)));
        // Reading the stored row shows that the click wrote the asset to the database, not only to
        // memory.
        DiplomacyAssets stored = storedAsset(countryId);
        assertEquals(1, stored.getHasEmbassy());
        assertEquals(90, stored.getEmbassyBuildDays());

        activity.findViewById(R.id.playButton).performClick();
        // After 89 of the 90 days one day is left, and the ambassador achievement is not yet
        // counted.
        passDays(89);
        // This is the controller's own asset object, so the checks after passDays(1) see its
        // fields change in place.
        DiplomacyAssets asset = DiplomacyController.getInstance().getDiplomacyAsset(countryId);
        assertEquals(1, asset.getEmbassyBuildDays());
        assertEquals(0, AchievementController.getInstance().getLocalAchievements().getAmbassador());

        passDays(1);
        assertEquals(0, asset.getEmbassyBuildDays());
        assertEquals(1, AchievementController.getInstance().getLocalAchievements().getAmbassador());
        // The news at the head of the list names the country through ResByName.
        assertEquals(activity.getString(R.string.news_embassy_built, ResByName.stringById(countryId)),
                NewsController.getInstance().getNewsList().get(0).getMessage());
    }

    @Test
    public void embassyAtOnceCostsTheShownGemsAndAMissingCountryIsToldOf() {
        MainActivity activity = startMain();
        // Research that ends before a dialog has its views leaves it alone.
        new DiplomacyEmbassyDialog().bigResearchUpdated(BigResearchType.DIPLOMACY_ONE_GETTING_BUSINESS);
        idle();
        List<Country> countries = CountriesController.getInstance().getCountries();
        int countryId = countries.get(0).getId();
        PlayerCountry player = PlayerCountry.getInstance();
        // 1000 gems covers at least the instant price that the dialog shows.
        player.setGems(1000);

        View dialog = show(activity, new DiplomacyEmbassyDialog(), countryId);
        // The price is taken from the dialog's own text, so the test follows whatever the dialog
        // computes rather than a fixed number.
        long price = Long.parseLong(((TextView) dialog.findViewById(R.id.instantGems)).getText().toString());
        dialog.findViewById(R.id.buildInstantLayout).performClick();
        idle();

        assertEquals(1000 - price, player.getGems());
        DiplomacyAssets stored = storedAsset(countryId);
        assertEquals(1, stored.getHasEmbassy());
        // Zero build days means the embassy counts as finished at once, which is why the
        // achievement and the news follow without any day passing.
        assertEquals(0, stored.getEmbassyBuildDays());
        assertEquals(1, AchievementController.getInstance().getLocalAchievements().getAmbassador());
        assertEquals(activity.getString(R.string.news_embassy_built, ResByName.stringById(countryId)),
                NewsController.getInstance().getNewsList().get(0).getMessage());

        // Outside the diplomacy tutorial the next instant embassy costs its gems too.
        DiplomacyEmbassyDialog second = new DiplomacyEmbassyDialog();
        dialog = show(activity, second, countries.get(1).getId());
        assertTrue(second.isCancelable());
        assertEquals(price, Long.parseLong(((TextView) dialog.findViewById(R.id.instantGems)).getText().toString()));
        dialog.findViewById(R.id.buildInstantLayout).performClick();
        idle();
        // Two instant builds cost twice the shown price; with a price of 50, for example, 1000
        // becomes 900.
        assertEquals(1000 - 2 * price, player.getGems());

        // The country is gone by the time the player taps build.
        int goneId = countries.get(2).getId();
        // The dialog is shown first and the country is deleted afterwards, so the dialog still
        // holds an id the controller no longer has.
        dialog = show(activity, new DiplomacyEmbassyDialog(), goneId);
        CountriesController.getInstance().deleteCountry(goneId);
        dialog.findViewById(R.id.buildButton).performClick();
        idle();

        assertEquals(activity.getString(R.string.diplomacy_embassy_dialog_no_country), message(activity, EventType.EVENT_INFO));
        // getDiplomacyAsset still answers for the deleted id, and that asset has no embassy.
        assertEquals(0, DiplomacyController.getInstance().getDiplomacyAsset(goneId).getHasEmbassy());
    }

    @Test
    public void treatyStoresTheChosenTermAndTheTravelDays() {
        MainActivity activity = startMain();
        int countryId = CountriesController.getInstance().getCountries().get(0).getId();

        View dialog = show(activity, new DiplomacyTreatyDialog(), countryId);
        ((Spinner) dialog.findViewById(R.id.diplimacyTreatyDialogSpinner)).setSelection(4);
        // Idling lets the spinner's selection reach the dialog before yes is clicked.
        idle();
        dialog.findViewById(R.id.yesButton).performClick();
        idle();

        DiplomacyAssets stored = storedAsset(countryId);
        int travelDays = stored.getPeaceTreatyRequestDays();
        assertEquals(360, stored.getPeaceTreatyTerm());
        assertTrue(travelDays > 0);
        // At the start the total travel days equal the days still left.
        assertEquals(travelDays, stored.getPeaceTreatyTotalDays());
        // The BASE_INFO popup adds the arrival date of the envoy, travelDays ahead, in brackets.
        assertEquals(activity.getString(R.string.diplomacy_treaty_dialog_sent_message) + "\n("
                + CalendarController.getInstance().getFormatTime(travelDays) + ")", message(activity, EventType.BASE_INFO));

        // The envoy travels its days on the map; the treaty's end date holds, and its term
        // runs out on that date.
        DiplomacyController diplomacy = DiplomacyController.getInstance();
        // The end date is taken before any day passes; the checks below show that the envoy's
        // travel does not move it.
        String endDate = diplomacy.getPeaceTreatyEndDate(countryId);
        activity.findViewById(R.id.playButton).performClick();
        passDays(travelDays);
        assertEquals(0, diplomacy.getDiplomacyAsset(countryId).getPeaceTreatyRequestDays());
        assertEquals(endDate, diplomacy.getPeaceTreatyEndDate(countryId));
        // The rest of the term brings the days passed to 360. With 12 travel days, for example,
        // 348 more days pass here.
        passDays(360 - travelDays);
        // getFormatTime(0) formats the current date, so this shows that today is the treaty's end
        // date.
        assertEquals(endDate, CalendarController.getInstance().getFormatTime(0));
        assertEquals(0, diplomacy.getDiplomacyAsset(countryId).getPeaceTreatyTerm());
        // Queued writes are flushed first so that the stored row shows the expired term.
        GameEngineController.executeUpdateToDB();
        assertEquals(0, storedAsset(countryId).getPeaceTreatyTerm());
    }

    @Test
    public void breakingATreatyNeedsConfirmationAndLowersEveryRelation() {
        MainActivity activity = startMain();
        List<Country> countries = CountriesController.getInstance().getCountries();
        int countryId = countries.get(0).getId();
        DiplomacyAssets asset = DiplomacyController.getInstance().getDiplomacyAsset(countryId);
        // The term is set on the controller's asset directly, so that a treaty exists to be
        // broken.
        asset.setPeaceTreatyTerm(180);
        // Relations are saved in list order so that each country can be compared by index after
        // the break.
        List<Double> relations = new ArrayList<>();
        for (Country country : countries) {
            relations.add(country.getRelationship());
        }

        View dialog = show(activity, new DiplomacyTreatyBreakDialog(), countryId);
        // The dialog shows the date 180 days ahead, the treaty's remaining term.
        assertEquals(CalendarController.getInstance().getFormatTime(180),
                ((TextView) dialog.findViewById(R.id.treatyAttackDialogDate)).getText().toString());
        dialog.findViewById(R.id.yesButton).performClick();
        idle();

        assertEquals(activity.getString(R.string.diplomacy_treaty_attack_confirmation_dialog_message),
                message(activity, EventType.CONFIRM_DIALOG));
        // The first yes only opens the confirmation, so the term is unchanged until that popup is
        // confirmed.
        assertEquals(180, asset.getPeaceTreatyTerm());
        messageView(activity, EventType.CONFIRM_DIALOG).findViewById(R.id.yesButton).performClick();
        idle();

        assertEquals(0, asset.getPeaceTreatyTerm());
        for (int i = 0; i < countries.size(); i++) {
            double fall = relations.get(i) - countries.get(i).getRelationship();
            // A country whose relation drops from 50.0 to 47.0 has a fall of 3, for example. A
            // country that ends at 0.0 also passes, whatever its fall.
            assertTrue(fall >= 1.0 && fall <= 5.0 || countries.get(i).getRelationship() == 0.0);
        }

        // The country is gone by the time the player taps break: nothing to confirm.
        int goneId = countries.get(1).getId();
        dialog = show(activity, new DiplomacyTreatyBreakDialog(), goneId);
        CountriesController.getInstance().deleteCountry(goneId);
        dialog.findViewById(R.id.yesButton).performClick();
        idle();
        // With the country gone, the info popup shows the trade_annexed_country_name text instead
        // of a confirmation.
        assertEquals(activity.getString(R.string.trade_annexed_country_name), message(activity, EventType.EVENT_INFO));
    }

    /**
     * Lets the playing clock run until that many game days have passed. A day's tick is posted
     * again only after it has run, so the days can fall a little behind whole seconds.
     */
    private static void passDays(int days) {
        long start = CalendarController.getInstance().getCurrentDate().getTimeInMillis();
        // Elapsed days are rounded to whole days, not truncated, so a day count a little short of
        // the full milliseconds still counts. The cap of twice as many seconds as days ends the
        // loop even if the clock stops.
        for (int second = 0; second < days * 2
                && Math.round((CalendarController.getInstance().getCurrentDate().getTimeInMillis() - start) / 86_400_000.0) < days; second++) {
            // Each step moves the looper's clock by one second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /**
     * Shows the dialog with the country as its argument, as a caller does, and gives its view.
     */
    private static View show(MainActivity activity, DialogFragment dialog, int countryId) {
        // The country id goes into the arguments, where a dialog shown by the game also finds it.
        dialog.setArguments(new BundleUtil().countryId(countryId).get());
        dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getSimpleName());
        // Idling lets the fragment create its view before getView is called.
        idle();
        return dialog.getView();
    }

    private static View messageView(MainActivity activity, EventType eventType) {
        // Popups raised through the activity are tagged with their EventType name.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(eventType.name())).getView();
    }

    private static String message(MainActivity activity, EventType eventType) {
        return ((TextView) messageView(activity, eventType).findViewById(R.id.infoMessage)).getText().toString();
    }

    /**
     * listAll gives untyped rows, so each row is cast and matched by country id.
     */
    private static DiplomacyAssets storedAsset(int countryId) {
        for (Object row : new DiplomacyRepository().listAll()) {
            if (((DiplomacyAssets) row).getCountryId() == countryId) {
                return (DiplomacyAssets) row;
            }
        }
        // Null when no stored row has that country; the test then fails on its first getter.
        return null;
    }
}
