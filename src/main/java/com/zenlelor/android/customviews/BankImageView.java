/*
 * Builds one bank's table in code: a vertical layout tagged with the bank id, a logo loaded from
 * its URL, then one InstallmentView row per installment option.
 */
package com.zenlelor.android.customviews;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenlelor.android.R;
import com.zenlelor.android.data.model.InstallmentTableModel;
import com.zenlelor.android.helper.ImageLoaderHelper;
import com.zenlelor.android.utils.Utils;

import java.util.List;
import java.util.Locale;

/**
 * One bank's installment table: the bank's logo above one {@link InstallmentView} row per
 * installment option (count, monthly amount, total), on alternating backgrounds.
 */
public class BankImageView extends LinearLayout {

    public BankImageView(Context context, String logoUrl, String bankId, List<InstallmentTableModel> installments) {
        super(context);
        setOrientation(VERTICAL);
        setTag(bankId);

        ImageView ivBankLogo = new ImageView(context);
        ivBankLogo.setAdjustViewBounds(true);
        // The logo height is fixed at 40 dp, and adjustViewBounds lets its width follow the
        // image's aspect ratio.
        addView(ivBankLogo, new LayoutParams(LayoutParams.WRAP_CONTENT, Utils.dpToPx(context, 40)));
        // A null or empty URL leaves the logo blank but keeps its 40 dp slot.
        if (logoUrl != null && !logoUrl.isEmpty()) {
            ImageLoaderHelper.getInstance().loadImageToView(context, logoUrl, ivBankLogo);
        }

        String currency = Utils.getDefaultCurrencyText();
        // Even rows (0, 2, …) get white_lilac and odd rows concrete, so the first row is always
        // white_lilac.
        for (int i = 0; i < installments.size(); i++) {
            InstallmentTableModel row = installments.get(i);
            // Amounts print with two decimals in the device locale. For example, 125.5 becomes
            // 125.50 followed by the currency text, or 125,50 where the locale uses a decimal
            // comma.
            addView(new InstallmentView(context,
                    String.valueOf(row.getInstallmentCount()),
                    String.format(Locale.getDefault(), "%.2f %s", row.getMonthlyAmount(), currency),
                    String.format(Locale.getDefault(), "%.2f %s", row.getTotalAmount(), currency),
                    i % 2 == 0 ? R.color.white_lilac : R.color.concrete));
        }
    }
}
