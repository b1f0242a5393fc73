package com.garvavo.kievanrusageofcolonization.controllers;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteStatement;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.view.WindowManager;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.activities.BaseActivity;
import com.garvavo.kievanrusageofcolonization.activities.MainActivity;
import com.garvavo.kievanrusageofcolonization.activities.MilitaryCampaignsActivity;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.models.StackElement;
import com.garvavo.kievanrusageofcolonization.repository.AchievementRepository;
import com.garvavo.kievanrusageofcolonization.repository.AlliedArmyRepository;
import com.garvavo.kievanrusageofcolonization.repository.AnnexationRepository;
import com.garvavo.kievanrusageofcolonization.repository.ArmyBuildingRepository;
import com.garvavo.kievanrusageofcolonization.repository.ArmyUnitRepository;
import com.garvavo.kievanrusageofcolonization.repository.BanditsRepository;
import com.garvavo.kievanrusageofcolonization.repository.BigResearchRepository;
import com.garvavo.kievanrusageofcolonization.repository.CaravanRepository;
import com.garvavo.kievanrusageofcolonization.repository.ColonizationRepository;
import com.garvavo.kievanrusageofcolonization.repository.ColonyRepository;
import com.garvavo.kievanrusageofcolonization.repository.CountryRepository;
import com.garvavo.kievanrusageofcolonization.repository.DatabaseHelper;
import com.garvavo.kievanrusageofcolonization.repository.DatabaseRepositoryImpl;
import com.garvavo.kievanrusageofcolonization.repository.DiplomacyRepository;
import com.garvavo.kievanrusageofcolonization.repository.DivisionRepository;
import com.garvavo.kievanrusageofcolonization.repository.DomesticBuildingRepository;
import com.garvavo.kievanrusageofcolonization.repository.DomesticResourcesRepository;
import com.garvavo.kievanrusageofcolonization.repository.EventRepository;
import com.garvavo.kievanrusageofcolonization.repository.FossilBuildingRepository;
import com.garvavo.kievanrusageofcolonization.repository.FossilResourcesRepository;
import com.garvavo.kievanrusageofcolonization.repository.GameTimeRepository;
import com.garvavo.kievanrusageofcolonization.repository.InAppShopPurchasesRepository;
import com.garvavo.kievanrusageofcolonization.repository.InvasionRepository;
import com.garvavo.kievanrusageofcolonization.repository.LawsRepository;
import com.garvavo.kievanrusageofcolonization.repository.MainResourcesRepository;
import com.garvavo.kievanrusageofcolonization.repository.MapBordersRepository;
import com.garvavo.kievanrusageofcolonization.repository.MapColoniesRepository;
import com.garvavo.kievanrusageofcolonization.repository.MapCountriesRepository;
import com.garvavo.kievanrusageofcolonization.repository.MeetingsHistoryRepository;
import com.garvavo.kievanrusageofcolonization.repository.MeetingsRepository;
import com.garvavo.kievanrusageofcolonization.repository.MercenariesRepository;
import com.garvavo.kievanrusageofcolonization.repository.MessagesRepository;
import com.garvavo.kievanrusageofcolonization.repository.MilitaryResourcesRepository;
import com.garvavo.kievanrusageofcolonization.repository.MissionsRepository;
import com.garvavo.kievanrusageofcolonization.repository.NewsRepository;
import com.garvavo.kievanrusageofcolonization.repository.NewspaperRepository;
import com.garvavo.kievanrusageofcolonization.repository.OfficersRepository;
import com.garvavo.kievanrusageofcolonization.repository.PartyRepository;
import com.garvavo.kievanrusageofcolonization.repository.PlayerCountryRepository;
import com.garvavo.kievanrusageofcolonization.repository.PopulationSegmentRepository;
import com.garvavo.kievanrusageofcolonization.repository.QueueItemRepository;
import com.garvavo.kievanrusageofcolonization.repository.ReligionRepository;
import com.garvavo.kievanrusageofcolonization.repository.ResearchRepository;
import com.garvavo.kievanrusageofcolonization.repository.StoragesRepository;
import com.garvavo.kievanrusageofcolonization.repository.TradeDealsRepository;
import com.garvavo.kievanrusageofcolonization.repository.TradeRatesRepository;
import com.garvavo.kievanrusageofcolonization.repository.WarEndDialogRepository;
import com.garvavo.kievanrusageofcolonization.repository.WarHistoryRepository;
import com.garvavo.kievanrusageofcolonization.utils.DatabaseQueryHelper;
import com.garvavo.kievanrusageofcolonization.utils.DisplayMetricsHelper;
import com.garvavo.kievanrusageofcolonization.utils.KievanLog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameEngineController {
    private final static GameEngineController ourInstance = new GameEngineController();
    private final static List<StackElement> backstack = new ArrayList<>();
    public static int playerCountryId;
    public static boolean firstLaunch;
    public static boolean isGL30 = false;
    private static boolean cloudRestartInProcess;
    private static boolean isRtl;
    private static String versionName;
    private static DisplayMetricsHelper displayMetrics;
    private static boolean controllersRestarted = false;
    /**
     * Pending updates are keyed by the object's toString(), so queuing the same key again before a
     * flush replaces the earlier entry. This map's monitor also guards the other three queues.
     */
    private final HashMap<String, Savable> updateDB = new HashMap<>();
    private final ArrayList<String> updateStringDB = new ArrayList<>();
    private final ArrayList<SQLiteStatement> saveDB = new ArrayList<>();
    private final ArrayList<SQLiteStatement> deleteDB = new ArrayList<>();
    private DatabaseQueryHelper databaseQueryHelper;
    private static Context mContext;

    public static GameEngineController getInstance() {
        return ourInstance;
    }

    public static void bindContext(Context context) {
        GameEngineController.mContext = context;
    }

    public static void clearBackStack() {
        backstack.clear();
    }

    public static void addUpdateToDB(Savable saveable) {
        if (saveable == null) {
            KievanLog.error("SQL: GameEngineController -> addUpdateToDB(Savable): NULL savable");
            return;
        }
        // All four queues share the updateDB lock, so enqueueing, flushing and clearing never
        // interleave.
        synchronized (ourInstance.updateDB) {
            // While a cloud restart is in progress, new updates are dropped without a log message,
            // so nothing is queued against the state being replaced.
            if (!cloudRestartInProcess) {
                ourInstance.updateDB.put(saveable.toString(), saveable);
            }
        }
    }

    /**
     * Unlike Savable updates, raw string updates are neither keyed nor deduplicated. Each call
     * appends, and order is kept.
     */
    public static void addUpdateToDB(String saveable) {
        if (saveable == null) {
            KievanLog.error("SQL: GameEngineController -> addUpdateToDB(String): NULL savable");
            return;
        }
        synchronized (ourInstance.updateDB) {
            if (!cloudRestartInProcess) {
                ourInstance.updateStringDB.add(saveable);
            }
        }
    }

    public static void addUpdateToDB(List<String> saveables) {
        if (saveables == null) {
            KievanLog.error("SQL: GameEngineController -> addUpdateToDB(List<String>): NULL savable");
            return;
        }
        synchronized (ourInstance.updateDB) {
            if (!cloudRestartInProcess) {
                ourInstance.updateStringDB.addAll(saveables);
            }
        }
    }

    /**
     * Hands every queued update, save and delete to one transaction, then empties the queues. Both
     * happen under the lock, so anything queued meanwhile waits for the next flush instead of
     * being cleared unwritten.
     */
    public static void executeUpdateToDB() {
        synchronized (ourInstance.updateDB) {
            new DatabaseRepositoryImpl().startTransaction(ourInstance.updateDB, ourInstance.updateStringDB, ourInstance.saveDB, ourInstance.deleteDB);
            ourInstance.updateDB.clear();
            ourInstance.updateStringDB.clear();
            ourInstance.saveDB.clear();
            ourInstance.deleteDB.clear();
        }
    }

    /**
     * Discards everything queued without writing it.
     */
    public static void clearToDB() {
        synchronized (ourInstance.updateDB) {
            ourInstance.updateDB.clear();
            ourInstance.updateStringDB.clear();
            ourInstance.saveDB.clear();
            ourInstance.deleteDB.clear();
        }
    }

    /**
     * Pending updates are cleared first so no queued write is applied to tables that are being
     * dropped. The statements are only added to the helper's list here, not run.
     */
    private void addDropStatementsToTransaction() {
        clearToDB();
        databaseQueryHelper.addToStatementList(new CountryRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new MainResourcesRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new MilitaryResourcesRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new FossilResourcesRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new DomesticResourcesRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new ArmyBuildingRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new FossilBuildingRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new DomesticBuildingRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new PopulationSegmentRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new ArmyUnitRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new TradeRatesRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new PlayerCountryRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new CaravanRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new DivisionRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new GameTimeRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new InvasionRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new QueueItemRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new AnnexationRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new TradeDealsRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new ResearchRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new EventRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new LawsRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new ReligionRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new DiplomacyRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new InAppShopPurchasesRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new MeetingsRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new MeetingsHistoryRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new NewspaperRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new NewsRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new OfficersRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new WarEndDialogRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new PartyRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new StoragesRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new MessagesRepository().createDropStatement());
        // MessagesRepository owns several tables, so it contributes four drop statements: this
        // one, the next one, and the reward one further down.
        databaseQueryHelper.addToStatementList(new MessagesRepository().createDropStatementLosses());
        databaseQueryHelper.addToStatementList(new MessagesRepository().createDropStatementSuccesed());
        databaseQueryHelper.addToStatementList(new MapCountriesRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new MapBordersRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new MapColoniesRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new ColonyRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new ColonizationRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new BanditsRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new MessagesRepository().createDropStatementReward());
        databaseQueryHelper.addToStatementList(new BigResearchRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new MissionsRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new AchievementRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new MercenariesRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new AlliedArmyRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new WarHistoryRepository().createDropStatement());
        // SQLite keeps AUTOINCREMENT counters in sqlite_sequence. Emptying it makes ids in the
        // recreated tables start again from 1.
        databaseQueryHelper.addToStatementList(DatabaseHelper.getInstance().getWritableDatabase().compileStatement("DELETE FROM sqlite_sequence")); // resetup SQLite autoincrement
    }

    public static void addSaveToDB(SQLiteStatement sqLiteStatement) {
        if (sqLiteStatement == null) {
            KievanLog.error("SQL: GameEngineController -> addSaveToDB(SQLiteStatement): NULL savable");
            return;
        }
        synchronized (ourInstance.updateDB) {
            if (!cloudRestartInProcess) {
                ourInstance.saveDB.add(sqLiteStatement);
            }
        }
    }

    /**
     * Does nothing unless the bound context is a BaseActivity. The static flag changes at once,
     * but the window flag is set on the UI thread.
     */
    public static void disableClicks() {
        if (getContext() instanceof BaseActivity) {
            BaseActivity.disabledClick = true;
            runOnUiThread(() -> ((BaseActivity) getContext()).getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE));
        }
    }

    /**
     * Casts without checking, so the bound context must be a BaseActivity. The window is touched
     * directly, so this must be called on the UI thread. The delayed callback looks up the context
     * again when it runs.
     */
    public static void disableClicksTemporary(int delay) {
        BaseActivity.disabledClick = true;
        ((BaseActivity) getContext()).getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        TimerController.postDelayed(() -> {
            ((BaseActivity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            BaseActivity.disabledClick = false;
        }, delay);
    }

    public static void enableClicks() {
        if (getContext() instanceof BaseActivity) {
            BaseActivity.disabledClick = false;
            runOnUiThread(() -> ((BaseActivity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE));
        }
    }

    // Rewrites the text with explicit line breaks where the layout wrapped it
    public static void editTextViewForMultiLines(TextView textView) {
        // The layout exists only after the view has been measured, hence the 100 ms delay. Before
        // that, getLayout() is null and getLineCount() returns 0, so the check below also keeps
        // layout from being dereferenced while null.
        TimerController.postDelayed(() -> {
            Layout layout = textView.getLayout();
            String text = textView.getText().toString();
            if (textView.getLineCount() > 0) {
                String result = "";
                int lineStart = 0;
                for (int line = 0; line < textView.getLineCount(); line++) {
                    int lineEnd = layout.getLineEnd(line);
                    // getLineEnd includes any trailing space at the wrap point, and no break
                    // follows the last line. For example, "abc def" wrapped after "abc " becomes
                    // "abc \ndef".
                    result = result + text.substring(lineStart, lineEnd) + (line != textView.getLineCount() - 1 ? "\n" : "");
                    lineStart = lineEnd;
                }
                textView.setText(result);
            }
        }, 100L);
    }

    public static BaseActivity getBase() {
        return (BaseActivity) getContext();
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(mContext, id);
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Created lazily. When it had to be created here, controllersRestarted is set to record that.
     */
    public static DisplayMetricsHelper getDisplayMetrics() {
        if (displayMetrics == null) {
            controllersRestarted = true;
            displayMetrics = new DisplayMetricsHelper();
        }
        return displayMetrics;
    }

    public static Drawable getDrawable(int id) {
        return ResourcesCompat.getDrawable(mContext.getResources(), id, null);
    }

    /**
     * Rebinds the static context on every call. The first-launch block runs only while firstLaunch
     * is true. isRtl and isGL30 are recomputed every time.
     */
    public static GameEngineController getInstance(Context context) {
        KievanLog.main("GameEngineController initializing");

        GameEngineController.mContext = context;
        checkAppVersion();

        if (GameEngineController.firstLaunch) {
            // Defaults to 0 when no id was stored.
            playerCountryId = getShared().getInt("LastPlayedCountryId", 0);
            PlayerCountry playerCountry = (PlayerCountry) new PlayerCountryRepository().findById(1);

            // The player-country row with id 1 takes precedence over the stored preference, which
            // is rewritten when the two differ. If no row exists, the stored value stays.
            if (playerCountry != null && playerCountryId != playerCountry.getId()) {
                playerCountryId = playerCountry.getId();
                getShared().edit().putInt("LastPlayedCountryId", playerCountryId).apply();
            }

            List<StackElement> backstack = GameEngineController.backstack;

            KievanLog.main("GameEngineController backstack count: " + backstack.size());

            // Launching into MilitaryCampaignsActivity redirects to MainActivity and finishes the
            // current activity, since the backstack is about to be cleared.
            if (mContext instanceof MilitaryCampaignsActivity) {
                mContext.startActivity(new Intent(mContext.getApplicationContext(), MainActivity.class));
                ((BaseActivity) mContext).finish();
            }

            backstack.clear();
            // firstLaunch is reset last, so this block runs only once per launch even if
            // getInstance(Context) is called again.
            TimerController.firstSynchronizedTime();
            GameEngineController.firstLaunch = false;
        }

        // Right-to-left mode is on only when the curent_locale resource is exactly "ar".
        isRtl = GameEngineController.getString(R.string.curent_locale).equals("ar");

        ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        // reqGlEsVersion holds the major version in the upper 16 bits and the minor in the lower
        // 16. For example, 0x30002 (3.2) passes and 0x20000 (2.0) fails.
        isGL30 = info.reqGlEsVersion >= 0x30000;

        return ourInstance;
    }

    /**
     * Looked up only while versionName is null. It is set to "" before the lookup, so a failed
     * lookup leaves "" and is not retried.
     */
    private static void checkAppVersion() {
        if (versionName == null) {
            PackageInfo pInfo;
            versionName = "";
            try {
                pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                versionName = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

}
