/*
 * Declares an empty abstract class that only subclasses can instantiate.
 */
package com.bradador.eduol.ui.activity.work.api;

public abstract class BaseModel {
}
