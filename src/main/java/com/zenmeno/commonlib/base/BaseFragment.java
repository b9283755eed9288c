package com.zenmeno.commonlib.base;

import androidx.fragment.app.Fragment;

/**
 * BaseFragment
 */
public class BaseFragment extends Fragment {
}
