package com.bradador.eduol.widget.pedant.iconbottomtab.viewpagerindicator;

/**
 * A pager adapter that gives each page a tab icon (a drawable that follows the selected state).
 */
public interface IconPagerAdapter {

    int getIconResId(int index);

    int getCount();
}
