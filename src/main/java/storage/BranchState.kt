/*
 * Holds the selected branch and the delivery flag in memory only, so each launch starts with no
 * branch and delivery off.
 */
package storage

import com.foodsoul.data.dto.Branch

import info.AppInfo

/** The branch the user chose and whether they chose delivery or pickup, held in memory. */
object BranchState {
    private var branch: Branch? = null
    private var delivery = false

    /**
     * Sets both fields together, so a new branch never keeps the previous branch's delivery flag.
     */
    fun select(branch: Branch?, delivery: Boolean) {
        this.branch = branch
        this.delivery = delivery
    }

    fun currentBranch(): Branch? = branch

    fun isDelivery(): Boolean = delivery

    /** The app's own subdomain, from app.properties. */
    fun settingsSubdomain(): String = AppInfo.subdomain()

    /** The current branch's subdomain, else the settings subdomain. */
    fun subdomain(): String = branch?.subdomain ?: settingsSubdomain()
}
