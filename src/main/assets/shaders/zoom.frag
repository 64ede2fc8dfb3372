// Zooms towards u_origin by u_zoom, averaging samples along the ray to the origin (radial blur)
// over u_blur of its length.
#ifdef GL_ES
precision mediump float;
#endif
varying vec2 v_texCoords;
uniform sampler2D u_texture0;
uniform vec2 u_origin;
uniform float u_zoom;
uniform float u_blur;

void main() {
	vec2 ray = (v_texCoords - u_origin) / u_zoom;
	vec4 s = vec4(0.0);
	for (int i = 0; i < 16; i++)
		s += texture2D(u_texture0, u_origin + ray * (1.0 - u_blur * float(i) / 15.0));
	gl_FragColor = s / 16.0;
}
