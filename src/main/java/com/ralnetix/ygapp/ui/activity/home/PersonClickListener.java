package com.ralnetix.ygapp.ui.activity.home;

/**
 * A person's head image, name, job or shop was tapped on a ranking row.
 */
public interface PersonClickListener {

    /**
     * eeid of the tapped row's person; SjsChartsActivity opens PersonDesActivity with it.
     */
    void onPersonClick(String eeid);
}
