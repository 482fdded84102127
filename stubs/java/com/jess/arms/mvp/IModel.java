// Stand-in for MVPArms' IModel (com.jess.arms.mvp), written from this project's callers.
package com.jess.arms.mvp;

/**
 * A screen's model (its data source).
 */
public interface IModel {
}
