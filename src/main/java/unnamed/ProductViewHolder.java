/*
 * View holder for one product row on the homepage, acting as click listener for both the row and
 * its purchase button. A row click tracks the event and opens plan details with the product id, or
 * toasts an error when the product is null. A purchase click tracks the event and sends logged-out
 * users to login; for logged-in users it refuses a product with no remaining amount and otherwise
 * hands the product to the fragment's purchase check.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.common.EventsUtils$EventClicks;
import com.sollalia.common.viewholder.AutomaticViewHolder;
import com.sollalia.common.viewholder.Res;
import com.sollalia.net.ServiceContext;
import com.sollalia.net.api_v3.content.ProductsContent;
import com.sollalia.ui.account.AccountLoginActivity;
import com.sollalia.ui.homepage.HomepageFragment;
import com.sollalia.ui.homepage.PlanDetailsActivity;

/**
 * 产品item布局
 */
public final class ProductViewHolder extends AutomaticViewHolder implements View.OnClickListener {
    @Res(R.id.tv_product_title)
    TextView tv_product_title;

    @Res(R.id.btn_product_deadline)
    Button btn_product_deadline;

    @Res(R.id.tv_exptect_profit)
    TextView tv_exptect_profit;

    @Res(R.id.tv_available_amount)
    TextView tv_available_amount;

    @Res(R.id.btn_purchase_immediate)
    Button btn_purchase_immediate;
    private HomepageFragment homepageFragment;
    private ProductsContent.Product product;

    public ProductViewHolder(HomepageFragment homepageFragment, View view, final ProductsContent.Product product) {
        super(view);
        this.homepageFragment = homepageFragment;
        this.product = product;
        // Both the root view and the purchase button route to onClick, which tells them apart by
        // view id; row clicks only match when the root has id rl_product_item, otherwise they fall
        // into no case and do nothing.
        view.setOnClickListener(this);

        // The button is used right after super, so the base constructor must already have filled
        // the @Res fields or this throws.
        btn_purchase_immediate.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击item进入详情页面
            case R.id.rl_product_item:
                AppUtils.trackClick(EventsUtils$EventClicks.INVEST_PLAN_L);

                if (product != null) {
                    Intent intent = new Intent(homepageFragment.getActivity(), PlanDetailsActivity.class);//产品详情页面
                    // The details screen receives only the product id under "loanId", not the
                    // product object.
                    intent.putExtra("loanId", product.getId());

                    new StringBuilder().append(AppUtils.getBaseURLType().getBaseUrl()).append("market/planDetailsMobile?groupId=").append(product.getId());
                    homepageFragment.getActivity().startActivity(intent);
                } else {
                    AppUtils.showToast(homepageFragment.getActivity(), "该产品信息获取失败...");
                }
                break;
            //点击item的购买
            case R.id.btn_purchase_immediate:
                AppUtils.trackClick(EventsUtils$EventClicks.INVEST_PLAN_L);
                if (ServiceContext.getInstance().isLoggedIn()) {
                    AppUtils.trackClick(EventsUtils$EventClicks.PAYMENT_RECHARGE);

                    // A null product on a logged-in purchase click does nothing beyond the two
                    // tracked events.
                    if (product != null) {
                        // A zero or negative remaining amount blocks the purchase with a toast;
                        // for example 0 is refused, while 100 goes on to checkPurchase.
                        if (product.getAvailableAmount() <= 0) {
                            AppUtils.showToast(homepageFragment.getActivity(), "本产品当前剩余额度为0，无法申购");
                        } else {
                            //按钮购买
                            HomepageFragment.checkPurchase(homepageFragment, product);

                        }
                    }
                } else {
                    //登录
                    Intent intent = new Intent(homepageFragment.getActivity(), AccountLoginActivity.class);
                    homepageFragment.startActivity(intent);
                }
                break;
        }
    }
}
