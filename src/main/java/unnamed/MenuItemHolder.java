/*
 * Caches the text and image views of one menu row, so a recycled row is rebound without looking
 * the views up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.sollalia.ui.account.AccountProfileFragment;

/**
 * 实现菜单项视图容器功能
 */
public final class MenuItemHolder {
    TextView textView = null;
    ImageView imageView = null;

    private MenuItemHolder(AccountProfileFragment fragment) {
        super();
    }

    // 包内可见的构造入口，转交给私有构造方法
    MenuItemHolder(AccountProfileFragment fragment, byte marker) {
        this(fragment);
    }
}
