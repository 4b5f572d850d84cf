/*
 * Gives the dialogs their view animations by loading an anim resource through AnimationUtils; an
 * id that names no animation throws Resources.NotFoundException.
 */
package com.bradador.eduol.widget.pedant.SweetAlert;

import android.content.Context;
import android.content.res.Resources;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Loads the dialogs' view animations from res/anim.
 */
public class OptAnimationLoader {

    public static Animation loadAnimation(Context context, int id) throws Resources.NotFoundException {
        return AnimationUtils.loadAnimation(context, id);
    }
}
