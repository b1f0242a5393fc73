/*
 * Shows one row per domestic building type in a RecyclerView. Each row gives the player's building
 * count, any queued construction, the matching resource stock and the build controls. Row state is
 * read at bind time from the PlayerCountry singleton, MeetingsController's restriction flag and
 * the domestic building controller's queue. Each click becomes a GameEngineController event whose
 * BundleUtil carries the building type, so the adapter changes no game state itself.
 */
package com.garvavo.kievanrusageofcolonization.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.controllers.DomesticBuildingController;
import com.garvavo.kievanrusageofcolonization.controllers.GameEngineController;
import com.garvavo.kievanrusageofcolonization.controllers.InteractiveController;
import com.garvavo.kievanrusageofcolonization.controllers.MeetingsController;
import com.garvavo.kievanrusageofcolonization.enums.DomesticBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.EventType;
import com.garvavo.kievanrusageofcolonization.factories.IconFactory;
import com.garvavo.kievanrusageofcolonization.factories.StringsFactory;
import com.garvavo.kievanrusageofcolonization.models.DomesticBuilding;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.utils.BundleUtil;
import com.garvavo.kievanrusageofcolonization.utils.NumberHelp;
import com.garvavo.kievanrusageofcolonization.utils.OnOneClickListener;
import com.garvavo.kievanrusageofcolonization.widgets.OpenSansTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class FoodIndustryAdapter extends RecyclerView.Adapter<FoodIndustryAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Set once at construction in enum declaration order. An adapter position is used directly as
     * an index here, so the row count always equals the number of DomesticBuildingType constants.
     */
    private ArrayList<DomesticBuildingType> menuItemTypes;
    /**
     * Used for colour and string lookups during binding. The building label itself is read through
     * GameEngineController's context instead.
     */
    private Context context;

    public FoodIndustryAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        // Every enum constant gets a row, including types the player has no building for. Those
        // rows are hidden in onBindViewHolder but still counted.
        DomesticBuildingType[] types = DomesticBuildingType.values();
        menuItemTypes = new ArrayList<>(Arrays.asList(types));
    }

    /**
     * Asks the engine for the production info dialog of this building's type. The boolean flag is
     * false here, while the fossil adapter sends true for its own types.
     */
    private void infoClick(DomesticBuilding domesticBuilding) {
        GameEngineController.onEvent(
                EventType.EVENT_PRODUCTION_INFO,
                new BundleUtil()
                        .type(String.valueOf(domesticBuilding.getType()))
                        .bool(false)
                        .get()
        );
    }

    /**
     * True only when the controller reports more than zero queued items for the type. A null type
     * gives false without calling the controller.
     */
    private boolean isBuildingInProcess(DomesticBuildingType typeBuild) {
        return typeBuild != null && DomesticBuildingController.getInstance()
                .getDomesticBuildingQueueItemsByType(typeBuild)
                .compareTo(BigInteger.ZERO) > 0;
    }

    /**
     * Posts the restriction event only when a meeting has restricted this type's production; in
     * any other case the click does nothing. It is reached from the unavailable marker and from a
     * restricted row's info icon.
     */
    public void errorBuildButtonClicked(DomesticBuildingType type) {
        boolean productionRestricted = MeetingsController.getInstance().getProductionRestricted(String.valueOf(type));
        if (productionRestricted) {
            GameEngineController.onEvent(
                    EventType.MEETING_PROD_RESTRICTED,
                    new BundleUtil()
                            .type(type.name())
                            .get()
            );
        }
    }

    @Override
    public int getItemCount() {
        return menuItemTypes.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.rv_item_industry_fossil, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final DomesticBuildingType type = menuItemTypes.get(position);
        final DomesticBuilding domesticBuilding = PlayerCountry.getInstance().getDomesticBuildingByType(type);
        // A type with no building hides the row, so a reused row shows nothing of its last type.
        if (null == domesticBuilding) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);

        holder.itemIcon.setImageResource(IconFactory.getBuild(type));

        // Read once per bind and captured by the info-icon listener below. That listener therefore
        // acts on the flag as it was at the last bind, not at click time.
        final boolean productionRestricted =
                MeetingsController.getInstance().getProductionRestricted(String.valueOf(type));

        // In this adapter the unavailable marker only ever shows the meeting icon. It is hidden
        // when production is not restricted.
        if (!productionRestricted) {
            holder.itemUnavailable.setVisibility(View.GONE);
        } else {
            holder.itemUnavailable.setVisibility(View.VISIBLE);
            holder.itemUnavailable.setImageResource(R.drawable.ic_resource_meeting);
        }

        // Each bind replaces every listener with a new one that captures this position's type, so
        // a recycled row never posts events for the type it showed before. The removal button
        // posts DISMISS_ARMY with the type name.
        holder.buildDestroy.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                GameEngineController.onEvent(
                        EventType.DISMISS_ARMY,
                        new BundleUtil()
                                .type(type.name())
                                .get()
                );
            }
        });
        holder.buildButton.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                // The build event is posted first, and approveAction is called on
                // InteractiveController afterwards.
                GameEngineController.onEvent(
                        EventType.BUILD_CONSTRUCTION,
                        new BundleUtil()
                                .type(type.name())
                                .get()
                );
                InteractiveController.getInstance().approveAction();
            }
        });
        holder.buildInstantButton.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                GameEngineController.onEvent(
                        EventType.INSTANT_BUILD,
                        new BundleUtil()
                                .type(type.name())
                                .get()
                );
            }
        });
        holder.buildCancelButton.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                GameEngineController.onEvent(
                        EventType.CANCEL_BUILD,
                        new BundleUtil()
                                .type(type.name())
                                .get()
                );
            }
        });
        holder.itemUnavailable.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                errorBuildButtonClicked(type);
            }
        });

        holder.itemIcon.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                infoClick(domesticBuilding);
            }
        });

        DomesticBuildingController constructionInProcess = GameEngineController.getInstance()
                .getDomesticBuildingController();

        // The queue size drives the green suffix and the end-date text below. Zero gives an empty
        // suffix. For example, 3 queued gives "+" followed by NumberHelp's text for 3.
        BigInteger constructionSize = constructionInProcess.getQueueSize(type);
        String plusNumFactories = !constructionSize.equals(BigInteger.ZERO) ?
                "+" + NumberHelp.get(constructionSize) : "";
        if (GameEngineController.isRtl()) {
            // In right-to-left layouts the plus sign is wrapped in a Unicode right-to-left
            // override (U+202E) closed by pop directional formatting (U+202C), which forces its
            // direction. An empty suffix has no plus, so it stays empty.
            plusNumFactories = plusNumFactories.replace("+", "\u202E+\u202C");
        }

        // The label is built as HTML: "name: count ", where count is the number of buildings
        // already owned. The queued suffix follows inside a font tag, whose color attribute
        // receives the green colour resource's int value written as decimal text.
        holder.factoryCount.setText(Html.fromHtml(String.format(Locale.ENGLISH, "%s: %s ",
                        GameEngineController.getContext().getString(StringsFactory.getProductionBuild(String.valueOf(type))),
                        NumberHelp.get(domesticBuilding.getAmount())) +
                        "<font color='" + context.getResources().getColor(R.color.colorGreen) + "'>" + plusNumFactories + "</font>")
        );

        holder.currentResourceCount.setText(context.getString(
                StringsFactory.getProduction(String.valueOf(type))) + ": " + NumberHelp.get(PlayerCountry.getInstance().getResourcesByType(type)));
        holder.resourceImage.setImageResource(IconFactory.getResourceTrade(String.valueOf(type)));

        // INVISIBLE keeps the end-date view's space, unlike GONE, so rows with and without a queue
        // keep the same layout.
        if (constructionSize.equals(BigInteger.ZERO)) {
            holder.buildTime.setVisibility(View.INVISIBLE);
        } else {
            holder.buildTime.setVisibility(View.VISIBLE);
            holder.buildTime.setText(constructionInProcess.getEndDate(type));
        }

        // The removal button appears only once at least one building of this type exists.
        if (domesticBuilding.getAmount() == 0) {
            holder.buildDestroy.setVisibility(View.GONE);
        } else {
            holder.buildDestroy.setVisibility(View.VISIBLE);
        }

        // The instant and cancel buttons follow isBuildingInProcess, which asks the
        // DomesticBuildingController singleton. The suffix and end date above come from the
        // controller held by the engine instance instead.
        if (isBuildingInProcess(type)) {
            holder.buildInstantButton.setVisibility(View.VISIBLE);
            holder.buildCancelButton.setVisibility(View.VISIBLE);
        } else {
            holder.buildInstantButton.setVisibility(View.GONE);
            holder.buildCancelButton.setVisibility(View.GONE);
        }

        // On a restricted row the info icon goes to the restriction event instead of the info
        // dialog.
        holder.infoIcon.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                if (productionRestricted) {
                    errorBuildButtonClicked(type);
                } else {
                    infoClick(domesticBuilding);
                }
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView itemIcon;
        ImageView itemUnavailable;
        ImageView infoIcon;
        ImageView buildDestroy;
        ImageView buildButton;
        ImageView buildInstantButton;
        ImageView buildCancelButton;
        ImageView resourceImage;
        OpenSansTextView factoryCount;
        OpenSansTextView buildTime;
        OpenSansTextView currentResourceCount;

        public ViewHolder(View itemView) {
            super(itemView);
            itemIcon = itemView.findViewById(R.id.itemIcon);
            itemUnavailable = itemView.findViewById(R.id.itemUnavailable);
            infoIcon = itemView.findViewById(R.id.itemInfo);
            buildDestroy = itemView.findViewById(R.id.buildDestroy);
            buildButton = itemView.findViewById(R.id.buildButton);
            buildInstantButton = itemView.findViewById(R.id.buildInstantButton);
            buildCancelButton= itemView.findViewById(R.id.buildCancelButton);
            resourceImage = itemView.findViewById(R.id.resourceImage);
            factoryCount = itemView.findViewById(R.id.factoryCount);
            buildTime = itemView.findViewById(R.id.buildTime);
            currentResourceCount= itemView.findViewById(R.id.currentResourceCount);

            // In right-to-left layouts the count label's bottom margin is set to zero by editing
            // its existing params in place. The cast requires the label's parent to be a
            // RelativeLayout.
            if (GameEngineController.isRtl()) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) factoryCount.getLayoutParams();
                params.bottomMargin = 0;
            }
        }

    }
}
