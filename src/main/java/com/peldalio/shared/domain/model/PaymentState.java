package com.peldalio.shared.domain.model;

import java.util.List;

/** Where a payment intent stands once the hosted page is done with it. */
public abstract class PaymentState {
    private PaymentState() {
    }

    public static final class Success extends PaymentState {
    }

    public static final class Failed extends PaymentState {
    }

    public static final class Error extends PaymentState {
        private final List<String> errors;

        public Error(List<String> errors) {
            this.errors = errors;
        }

        public List<String> getErrors() {
            return errors;
        }
    }

    /** The gateway needs the customer to do more (its messages say what). */
    public static final class RequireExtraAction extends PaymentState {
        private final List<String> actions;

        public RequireExtraAction(List<String> actions) {
            this.actions = actions;
        }

        public List<String> getActions() {
            return actions;
        }
    }
}
