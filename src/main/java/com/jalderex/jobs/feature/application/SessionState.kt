/*
 * Two singleton session states, suspended and active, with value-style equality: equals matches
 * only the same object type, hashCode returns a fixed constant per state, and toString gives a
 * short readable name.
 */
package com.jalderex.jobs.feature.application

sealed class SessionState {
    object SuspendedState : SessionState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SuspendedState) return false
            return true
        }

        override fun hashCode(): Int {
            return -1444851827
        }

        override fun toString(): String {
            return "Suspended"
        }
    }

    object ActiveState : SessionState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActiveState) return false
            return true
        }

        override fun hashCode(): Int {
            return 408447636
        }

        override fun toString(): String {
            return "Active"
        }
    }
}
