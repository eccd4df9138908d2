/*
 * Deferred registration request. The values captured at construction go to
 * custCenterSaveRegistration only when call() runs. The returned stream is flat-mapped through a
 * ResultTransformer, which also receives the registration dependencies. Constructing the task
 * sends nothing.
 */
package app.registration2;

import rx.functions.Func0;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.ResultTransformer;


public final class SaveRegistrationTask implements Func0 {

	public final String email;
	public final String password;
	public final String nickname;
	public final int customerType;
	public final String zipCode;
	public final RegistrationDependencies dependencies;

	public SaveRegistrationTask(final RegistrationDependencies dependencies, final String email, final String password, final String nickname, final int customerType, final String zipCode) {
		this.dependencies = dependencies;
		this.email = email;
		this.password = password;
		this.nickname = nickname;
		this.customerType = customerType;
		this.zipCode = zipCode;
	}

	@Override
	public Object call() {
		return dependencies.webApi.custCenterSaveRegistration(email, password, nickname, customerType, zipCode).flatMap(new ResultTransformer(1,dependencies));
	}

}
