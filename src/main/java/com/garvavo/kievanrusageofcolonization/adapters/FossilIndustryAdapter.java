/*
 * Shows one row per fossil building type in a RecyclerView, also gated by a caller-supplied map of
 * which fossil resources are available. A row is flagged when its resource is unavailable or a
 * meeting restricts its production, and it is dimmed when the resource is unavailable. Clicks on
 * flagged rows lead to an unavailable-resource or restriction event instead of the normal info or
 * build path. Row data is read at bind time from PlayerCountry, MeetingsController and the fossil
 * building controller, and each action becomes a GameEngineController event carrying the type
 * name.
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
import com.garvavo.kievanrusageofcolonization.controllers.FossilBuildingController;
import com.garvavo.kievanrusageofcolonization.controllers.GameEngineController;
import com.garvavo.kievanrusageofcolonization.controllers.InteractiveController;
import com.garvavo.kievanrusageofcolonization.controllers.MeetingsController;
import com.garvavo.kievanrusageofcolonization.enums.EventType;
import com.garvavo.kievanrusageofcolonization.enums.FossilBuildingType;
import com.garvavo.kievanrusageofcolonization.factories.IconFactory;
import com.garvavo.kievanrusageofcolonization.factories.StringsFactory;
import com.garvavo.kievanrusageofcolonization.models.FossilBuilding;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.utils.BundleUtil;
import com.garvavo.kievanrusageofcolonization.utils.NumberHelp;
import com.garvavo.kievanrusageofcolonization.utils.OnOneClickListener;
import com.garvavo.kievanrusageofcolonization.widgets.OpenSansTextView;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Locale;

public class FossilIndustryAdapter extends RecyclerView.Adapter<FossilIndustryAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Holds every FossilBuildingType constant in declaration order. Rows for types the player has
     * no building for are bound as GONE but are still counted by getItemCount.
     */
    private ArrayList<FossilBuildingType> menuItemTypes;
    /**
     * Availability per type, unboxed both during binding and inside click listeners. Every type
     * that has a building therefore needs a non-null entry, because unboxing a null throws
     * NullPointerException.
     */
    private EnumMap<FossilBuildingType, Boolean> availableFossilResources;
    private Context context;

    /**
     * The map is stored through the setter as the same reference. Later changes to that map are
     * seen by the click listeners, which read it at click time.
     */
    public FossilIndustryAdapter(Context context, EnumMap<FossilBuildingType, Boolean> availableFossilResources) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        FossilBuildingType[] types = FossilBuildingType.values();
        menuItemTypes = new ArrayList<>(Arrays.asList(types));
        setAvailableFossilResources(availableFossilResources);
    }

    /**
     * Posts the build-construction event for the type and then calls approveAction. This is the
     * same pair of calls the domestic build button makes.
     */
    private void showFossilProductionDialog(FossilBuildingType typeBuild) {
        GameEngineController.onEvent(
                EventType.BUILD_CONSTRUCTION,
                new BundleUtil()
                        .type(typeBuild.name())
                        .get()
        );
        InteractiveController.getInstance().approveAction();
    }

    /**
     * Posts the event that opens the dialog explaining an unavailable resource for this type.
     */
    private void showUnavailableResourceInfoDialog(FossilBuildingType typeBuild) {
        GameEngineController.onEvent(
                EventType.UNAVAILABLE_RESOURCE,
                new BundleUtil()
                        .type(typeBuild.name())
                        .get()
        );
    }

    /**
     * True only when the fossil controller singleton reports more than zero queued items for the
     * type. A null type gives false without calling the controller.
     */
    private boolean isBuildingInProcess(FossilBuildingType typeBuild) {
        return typeBuild != null && FossilBuildingController.getInstance()
                .getFossilBuildingQueueItemsByType(typeBuild)
                .compareTo(BigInteger.ZERO) > 0;
    }

    /**
     * Chooses the message from availability alone. If the resource is available, the marker must
     * have been shown for a meeting restriction, so the restriction event is posted; otherwise the
     * unavailable-resource dialog opens. For example, available=false with restricted=true still
     * gives the unavailable dialog.
     */
    private void errorBuildButtonClicked(FossilBuildingType type) {
        Boolean available = availableFossilResources.get(type);
        if (available) {
            GameEngineController.onEvent(
                    EventType.MEETING_PROD_RESTRICTED,
                    new BundleUtil()
                            .type(type.name())
                            .get()
            );
        } else {
            showUnavailableResourceInfoDialog(type);
        }
    }

    /**
     * Production info event with the flag true. The domestic adapter sends false for its types.
     */
    private void infoClick(FossilBuildingType type) {
        GameEngineController.onEvent(
                EventType.EVENT_PRODUCTION_INFO,
                new BundleUtil()
                        .type(String.valueOf(type))
                        .bool(true)
                        .get()
        );
    }

    @Override
    public int getItemCount() {
        return menuItemTypes.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as the domestic list.
        View view = mInflater.inflate(R.layout.rv_item_industry_fossil, parent, false);
        ViewHolder holder = new ViewHolder(view);

        // Hardware layers are set once per created holder: on the three views whose alpha is
        // switched during binding, and on the instant and cancel buttons. With a layer in place,
        // an alpha change can be composited from the cached layer instead of redrawing the view.
        holder.buildInstantButton.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        holder.buildCancelButton.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        holder.itemIcon.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        holder.line.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        holder.itemRound.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final FossilBuildingType type = menuItemTypes.get(position);
        final FossilBuilding fossilBuilding = PlayerCountry.getInstance().getFossilBuildingByType(type);
        // A type with no building hides the row, so a reused row shows nothing of its last type.
        if (fossilBuilding == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);

        holder.itemIcon.setImageResource(IconFactory.getBuild(type));

        // Read once per bind and captured by the info-icon listener. That listener therefore uses
        // the flag as it was at the last bind, not at click time.
        final boolean productionRestricted =
                MeetingsController.getInstance().getProductionRestricted(String.valueOf(type));

        // The marker shows if either condition holds, and the unavailable icon takes precedence.
        // available=false with restricted=true shows ic_resource_unavailable, while available=true
        // with restricted=true shows the meeting icon.
        if (!availableFossilResources.get(type) || productionRestricted) {
            holder.itemUnavailable.setVisibility(View.VISIBLE);
            if (!availableFossilResources.get(type)) {
                holder.itemUnavailable.setImageResource(R.drawable.ic_resource_unavailable);
            } else {
                holder.itemUnavailable.setImageResource(R.drawable.ic_resource_meeting);
            }
        } else {
            holder.itemUnavailable.setVisibility(View.GONE);
        }

        // Each bind replaces the listeners with new ones capturing this position's type, so a
        // recycled row never acts for its previous type. The removal button posts DISMISS_ARMY
        // with the type name.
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
                // Availability is read from the map at click time. The unavailable dialog replaces
                // building only when the resource is unavailable and InteractiveController's step
                // is 0; at any other step, even an unavailable resource opens the production
                // dialog.
                if (!availableFossilResources.get(type) && InteractiveController.getInstance().getStep() == 0) {
                    showUnavailableResourceInfoDialog(type);
                }
                else {
                    showFossilProductionDialog(type);
                }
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
                infoClick(type);
            }
        });

        FossilBuildingController controller = GameEngineController.getInstance()
                .getFossilBuildingController();

        // The queue size drives the green suffix and the end date. Zero gives an empty suffix, and
        // 3 queued gives "+" followed by NumberHelp's text for 3.
        BigInteger constructionSize = controller.getQueueSize(type);
        String plusNumFactories = !constructionSize.equals(BigInteger.ZERO) ?
                "+" + NumberHelp.get(constructionSize) : "";
        if (GameEngineController.isRtl()) {
            // Same right-to-left handling of the plus sign as the domestic list: U+202E forces
            // right-to-left order and U+202C ends the override.
            plusNumFactories = plusNumFactories.replace("+", "\u202E+\u202C");
        }

        // The label is HTML: "name: count " for owned buildings, then the queued suffix inside a
        // font tag. That tag's color attribute receives the green colour resource's int value as
        // decimal text.
        holder.factoryCount.setText(Html.fromHtml(String.format(Locale.ENGLISH, "%s: %s ",
                        GameEngineController.getContext().getString(StringsFactory.getProductionBuild(String.valueOf(type))),
                        NumberHelp.get(fossilBuilding.getAmount())) +
                        "<font color='" + context.getResources().getColor(R.color.colorGreen) + "'>" + plusNumFactories + "</font>")
        );

        String currentResource = context.getString(StringsFactory.getProduction(String.valueOf(type)));
        BigDecimal resourcesByType = PlayerCountry.getInstance().getResourcesByType(type);
        // The gold mine shows the whole units of the gold stock
        if (type.equals(FossilBuildingType.GOLD_MINE)) {
            // The gold stock is looked up by the "GOLD" key, not by the mine type, and truncated
            // with RoundingMode.DOWN, so 12.75 becomes 12. Every other type shows its own stock
            // unchanged.
            resourcesByType = PlayerCountry.getInstance().getResourcesByType("GOLD").setScale(0, RoundingMode.DOWN);
        }
        holder.currentResourceCount.setText(currentResource + ": " + NumberHelp.get(resourcesByType));
        holder.resourceImage.setImageResource(IconFactory.getResourceTrade(String.valueOf(type)));

        // INVISIBLE keeps the end-date view's space, so rows with and without a queue keep the
        // same layout.
        if (constructionSize.equals(BigInteger.ZERO)) {
            holder.buildTime.setVisibility(View.INVISIBLE);
        } else {
            holder.buildTime.setVisibility(View.VISIBLE);
            holder.buildTime.setText(controller.getEndDate(type));
        }

        // The removal button appears only once at least one building of this type exists.
        if (fossilBuilding.getAmount() == 0) {
            holder.buildDestroy.setVisibility(View.GONE);
        } else {
            holder.buildDestroy.setVisibility(View.VISIBLE);
        }

        // The instant and cancel buttons follow the fossil controller singleton's queue count. The
        // suffix and end date above use the controller held by the engine instance.
        if (isBuildingInProcess(type)) {
            holder.buildInstantButton.setVisibility(View.VISIBLE);
            holder.buildCancelButton.setVisibility(View.VISIBLE);
        } else {
            holder.buildInstantButton.setVisibility(View.GONE);
            holder.buildCancelButton.setVisibility(View.GONE);
        }

        // Unavailable resources drop the icon, line and itemRound views to half opacity, and
        // available ones set them back to full. Both branches are needed because a recycled row
        // keeps the alpha of its last bind.
        if (availableFossilResources.get(type)) {
            holder.itemIcon.setAlpha(1f);
            holder.line.setAlpha(1f);
            holder.itemRound.setAlpha(1f);
        } else {
            holder.itemRound.setAlpha(0.5f);
            holder.itemIcon.setAlpha(0.5f);
            holder.line.setAlpha(0.5f);
        }

        holder.infoIcon.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                // The info dialog opens only when the resource is available and production was not
                // restricted at bind time. Otherwise the error path picks between the restriction
                // and unavailable messages.
                if (availableFossilResources.get(type) && !productionRestricted) {
                    infoClick(type);
                } else {
                    errorBuildButtonClicked(type);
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
        ImageView line;
        ImageView itemRound;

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
            line = itemView.findViewById(R.id.line);
            itemRound = itemView.findViewById(R.id.itemRound);

            // In right-to-left layouts the count label's bottom margin is set to zero in place.
            // The cast requires the label's parent to be a RelativeLayout.
            if (GameEngineController.isRtl()) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) factoryCount.getLayoutParams();
                params.bottomMargin = 0;
            }
        }

    }

    /**
     * Replaces only the map reference. Rows already bound keep their markers and alpha until they
     * are bound again, but listeners that read the map see the new one at click time.
     */
    public void setAvailableFossilResources(EnumMap<FossilBuildingType, Boolean> availableFossilResources) {
        this.availableFossilResources = availableFossilResources;
    }
}
