package com.ixravel.solosdk.api.models.requestbodies;

/** Request body of the backend call that takes it (see the handler interfaces). */
public class UpdateCustomerEmailMobileBody {
}
