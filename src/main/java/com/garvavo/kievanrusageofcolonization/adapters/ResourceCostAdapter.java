package com.garvavo.kievanrusageofcolonization.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.enums.DomesticBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.FossilBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.IndustryType;
import com.garvavo.kievanrusageofcolonization.enums.OtherResourceType;
import com.garvavo.kievanrusageofcolonization.factories.IconFactory;
import com.garvavo.kievanrusageofcolonization.factories.StringsFactory;
import com.garvavo.kievanrusageofcolonization.models.CostBuild;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.utils.NumberHelp;
import com.garvavo.kievanrusageofcolonization.widgets.OpenSansTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The resources something costs, one row each: the cost of one unit times the count, which every
 * row's amount follows. A cost the player cannot pay shows red; returned resources (setGreenText)
 * show green.
 *
 * The gem prices are plain and uniform: a gem for each day of waiting and a gem for each 100 units
 * of any resource, rounded up.
 */
public class ResourceCostAdapter extends RecyclerView.Adapter<ResourceCostAdapter.ViewHolder> {

    private static final BigDecimal UNITS_PER_GEM = BigDecimal.valueOf(100);

    /**
     * One resource of the cost: the amount for the adapter's count, from the cost of one unit.
     */
    public static class ResourceCost {
        public final Enum<?> type;
        public BigDecimal amount;
        private final BigDecimal unitAmount;

        ResourceCost(Enum<?> type, BigDecimal unitAmount, BigDecimal count) {
            this.type = type;
            this.unitAmount = unitAmount;
            this.amount = unitAmount.multiply(count);
        }
    }

    private final Context context;
    private final List<ResourceCost> resourceCosts = new ArrayList<>();
    private BigDecimal count;
    private boolean greenText;

    public ResourceCostAdapter(Context context) {
        this(context, 1);
    }

    public ResourceCostAdapter(Context context, int count) {
        this.context = context;
        this.count = BigDecimal.valueOf(count);
    }

    public void addResource(CostBuild costBuild) {
        addResource(costBuild, 1);
    }

    /**
     * Adds every cost of the recipe times the factor; 0.3 gives back 30% of a building's cost.
     */
    public void addResource(CostBuild costBuild, double factor) {
        for (Map.Entry<Enum<?>, BigDecimal> cost : costBuild.getCosts().entrySet()) {
            resourceCosts.add(new ResourceCost(cost.getKey(), cost.getValue().multiply(BigDecimal.valueOf(factor)), count));
        }
    }

    public void addResource(Enum<?> type, double amount) {
        resourceCosts.add(new ResourceCost(type, BigDecimal.valueOf(amount), count));
    }

    /**
     * The whole cost of one unit, for what a cancelled order gives back.
     */
    public void addResourceCancel(CostBuild costBuild) {
        addResource(costBuild);
    }

    /**
     * Drops the rows of that kind of resource, e.g. IndustryType.GOLD.
     */
    public void removeResource(IndustryType industryType) {
        Iterator<ResourceCost> iterator = resourceCosts.iterator();
        while (iterator.hasNext()) {
            if (IndustryType.getInd(iterator.next().type.name()) == industryType) {
                iterator.remove();
            }
        }
    }

    public void removeAllResources() {
        resourceCosts.clear();
    }

    public List<ResourceCost> getResourceCosts() {
        return resourceCosts;
    }

    public void setCount(BigDecimal count) {
        this.count = count;
        for (ResourceCost cost : resourceCosts) {
            cost.amount = cost.unitAmount.multiply(count);
        }
    }

    public void setGreenText(boolean greenText) {
        this.greenText = greenText;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(this);
    }

    /**
     * Gives the player every row's amount.
     */
    public void addAllResource() {
        for (ResourceCost cost : resourceCosts) {
            PlayerCountry.getInstance().addResourcesByType(cost.type, cost.amount);
        }
    }

    /**
     * The most units the player's resources pay for: the smallest whole number of times each
     * cost fits into what the player has. Zero without costs.
     */
    public BigDecimal maxAmountCount() {
        BigDecimal max = null;
        for (ResourceCost cost : resourceCosts) {
            if (cost.unitAmount.signum() > 0) {
                BigDecimal fits = PlayerCountry.getInstance().getResourcesByType(cost.type)
                        .divide(cost.unitAmount, 0, RoundingMode.DOWN);
                if (max == null || fits.compareTo(max) < 0) {
                    max = fits;
                }
            }
        }
        return max == null || max.signum() < 0 ? BigDecimal.ZERO : max;
    }

    public static BigDecimal gemsForResource(BigDecimal amount) {
        return amount.divide(UNITS_PER_GEM, 0, RoundingMode.UP);
    }

    public static BigDecimal gemsForDays(BigDecimal days) {
        return days.setScale(0, RoundingMode.UP);
    }

    /**
     * The gems that pay for every row's amount and for the days, so that nothing is left to wait
     * for or to pay.
     */
    public BigDecimal getCostGems(BigDecimal days) {
        BigDecimal gems = gemsForDays(days);
        for (ResourceCost cost : resourceCosts) {
            gems = gems.add(gemsForResource(cost.amount));
        }
        return gems;
    }

    public String getTextCostGems(BigDecimal days) {
        return NumberHelp.get(getCostGems(days));
    }

    @Override
    public int getItemCount() {
        return resourceCosts.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_item_resource_cost, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ResourceCost cost = resourceCosts.get(position);
        // Gold a day is paid from the treasury, so it has the gold icon.
        holder.resourceImage.setImageResource(IconFactory.getResourceTrade(
                cost.type == OtherResourceType.GOLD_PER_DAY ? OtherResourceType.GOLD.name() : cost.type.name()));
        holder.resourceName.setText(resourceName(cost.type));
        holder.resourceCount.setText(NumberHelp.get(cost.amount));
        int color;
        if (greenText) {
            color = R.color.colorGreen;
        } else if (PlayerCountry.getInstance().getHaveResourcesByType(cost.type, cost.amount)) {
            color = R.color.colorDarkGrey;
        } else {
            color = R.color.colorRed;
        }
        holder.resourceCount.setTextColor(ContextCompat.getColor(context, color));
    }

    private String resourceName(Enum<?> type) {
        if (type instanceof FossilBuildingType || type instanceof DomesticBuildingType) {
            return context.getString(StringsFactory.getProduction(type.name()));
        }
        if (type == OtherResourceType.GOLD) {
            return context.getString(R.string.resource_gold);
        }
        if (type == OtherResourceType.GOLD_PER_DAY) {
            return context.getString(R.string.resource_gold_per_day);
        }
        return type.name();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView resourceImage;
        final OpenSansTextView resourceName;
        final OpenSansTextView resourceCount;

        ViewHolder(View itemView) {
            super(itemView);
            resourceImage = itemView.findViewById(R.id.resourceImage);
            resourceName = itemView.findViewById(R.id.resourceName);
            resourceCount = itemView.findViewById(R.id.resourceCount);
        }
    }
}
