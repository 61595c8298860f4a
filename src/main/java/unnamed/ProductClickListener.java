/*
 * Handles a tap on a product row. A logged-out user is sent to login. An enabled product opens the
 * basic-information form with its amount and days. A disabled product starts a refresh thread that
 * is given this listener.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tools.congcong.adapter.ProductListAdapter;
import com.tools.congcong.network.bean.HomeFragmentInfo;
import com.tools.congcong.view.BasicInformationActivity;
import com.tools.congcong.view.LoginActivity;

import java.util.List;

public class ProductClickListener implements View.OnClickListener {
    public final ProductListAdapter.ProductViewHolder owner;
    public final List products;
    public final int position;

    public ProductClickListener(ProductListAdapter.ProductViewHolder owner, List products, int position) {
        this.owner = owner;
        this.products = products;
        this.position = position;
    }

    public void onClick(View view) {
        if(AccountManager.getInstance().isLoggedIn()) {

            // getEnable() returning 1 marks the product as open. Any other value takes the refresh
            // path.
            if(((HomeFragmentInfo.DataBean.ProductsBean)products.get(position)).getEnable()==1) {
                if(AccountManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(ProductListAdapter.getContext(owner.adapter), BasicInformationActivity.class);
                    intent.putExtra("amount", ((HomeFragmentInfo.DataBean.ProductsBean) products.get(position)).getAmount());
                    // Days is sent as a string extra, while amount is passed in whatever type
                    // getAmount returns.
                    intent.putExtra("days", "" + ((HomeFragmentInfo.DataBean.ProductsBean) products.get(position)).getDays());
                    ProductListAdapter.getContext(owner.adapter).startActivity(intent);
                }else{
                    ProductListAdapter.getContext(owner.adapter).startActivity(new Intent(ProductListAdapter.getContext(owner.adapter), LoginActivity.class));
                }
            }else{
                new ProductRefreshThread(this).start();
            }
        }else{
            ProductListAdapter.getContext(owner.adapter).startActivity(new Intent(ProductListAdapter.getContext(owner.adapter), LoginActivity.class));
        }
    }
}
