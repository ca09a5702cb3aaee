package com.jalderex.jobs.components.compose.dropdown;

/**
 * Neither option overrides equals, so options compare by identity; compare against each INSTANCE.
 */
public interface DropdownOption {
    final class SelectedOption implements DropdownOption {
        public static final DropdownOption.SelectedOption INSTANCE = new DropdownOption.SelectedOption();
    }

    final class EmptyOption implements DropdownOption {
        public static final DropdownOption.EmptyOption INSTANCE = new DropdownOption.EmptyOption();
    }
}
