package app.res;

import com.dravinor.R;

/**
 * Attribute sets the custom widgets read from their layout attributes, under the names their code
 * uses. Index n of each array is attribute n of that widget's declare-styleable.
 */
public final class StyleableIds {

    private StyleableIds() {
    }

    public static final int[] SubscriptionFeatureWidget = R.styleable.SubscriptionFeatureWidget;
    public static final int[] attrIdSet110 = R.styleable.MandatoryPermissionWidget;
    public static final int[] boschButtonAttrs = R.styleable.BoschButtonWidget;
}
