package com.bradador.eduol.widget.pedant.iconbottomtab;

import androidx.fragment.app.Fragment;

/**
 * Base of the pages shown under a tab bar.
 */
public class BaseFragment extends Fragment {
}
