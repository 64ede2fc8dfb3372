// Adds the blurred bright parts (u_texture1) over the picture, each with its own intensity and
// saturation.
#ifdef GL_ES
precision mediump float;
#endif
varying vec2 v_texCoords;
uniform sampler2D u_texture0;
uniform sampler2D u_texture1;
uniform float u_baseIntensity;
uniform float u_baseSaturation;
uniform float u_bloomIntensity;
uniform float u_bloomSaturation;

vec3 adjustSaturation(vec3 c, float s) {
	return mix(vec3(dot(c, vec3(0.299, 0.587, 0.114))), c, s);
}

void main() {
	vec4 base = texture2D(u_texture0, v_texCoords);
	vec3 bloom = adjustSaturation(texture2D(u_texture1, v_texCoords).rgb, u_bloomSaturation) * u_bloomIntensity;
	vec3 c = adjustSaturation(base.rgb, u_baseSaturation) * u_baseIntensity;
	// Darkens the base where the bloom is strong so bright parts do not burn out.
	c *= 1.0 - clamp(bloom, 0.0, 1.0);
	gl_FragColor = vec4(c + bloom, base.a);
}
